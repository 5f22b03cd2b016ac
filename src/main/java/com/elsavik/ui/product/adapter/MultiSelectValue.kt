/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.elsavik.ui.product.adapter

class MultiSelectValue
