package net.evvotec.sip.ui

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
