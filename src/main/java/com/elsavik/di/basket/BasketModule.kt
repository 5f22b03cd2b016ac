/*
 * Declares an empty Dagger module that adds no bindings wherever it is installed.
 */
package com.elsavik.di.basket

import dagger.Module

@Module
class BasketModule
