/*
 * An empty open base type that other classes can extend; it declares no members.
 */
package com.elsavik.model

open class ShopItem
