/*
 * Declares an empty class with no properties or behavior.
 */
package com.elsavik.ui.product.adapter

class ToggleModel
