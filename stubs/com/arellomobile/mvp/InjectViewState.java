// Stand-in for the Moxy MVP library (com.arellomobile.mvp) as this app's files call it.
package com.arellomobile.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a presenter whose view state is the view interface's {@code $$State} class (see MvpPresenter). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectViewState {
}
