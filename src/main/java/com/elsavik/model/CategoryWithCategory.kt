/*
 * Holds a category together with a list of other categories.
 */
package com.elsavik.model

class CategoryWithCategory (
        val category: Category,
        val categories: List<Category>
)
