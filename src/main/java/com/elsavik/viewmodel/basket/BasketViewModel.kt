/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.elsavik.viewmodel.basket

import androidx.lifecycle.ViewModel

@Suppress("UNCHECKED_CAST")
class BasketViewModel : ViewModel() {

}
