/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.elsavik.ui.setting.model

class MainSetting
