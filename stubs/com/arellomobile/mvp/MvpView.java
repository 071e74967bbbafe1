// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp;

/** A screen that a presenter drives through its view state. */
public interface MvpView {
}
