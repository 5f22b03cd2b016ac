/*
 * Pairs a parent category id with one subcategory id per instance.
 */
package com.elsavik.model

class CategoryCategoryCrossRef (
        var categoryId: String,
        var subCategoryId: String
)
