/*
 * An abstract base whose subclasses must implement the margin, font-size and font changes.
 */
package com.elsavik.model

abstract class Setting {
    abstract fun changeMargin()
    abstract fun changeFontSize()
    abstract fun changeFont()
}
