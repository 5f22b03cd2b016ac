/*
 * Product-scoped injectable repository that holds the main database and declares no methods.
 */
package com.elsavik.repo.products.audiobook

import com.elsavik.database.MainDataBase
import com.elsavik.di.product.ProductScope
import javax.inject.Inject

@ProductScope
class AudioBookRepo @Inject constructor(
    private var mainDataBase: MainDataBase
)
