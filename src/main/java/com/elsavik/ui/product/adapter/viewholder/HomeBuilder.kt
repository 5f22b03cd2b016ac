/*
 * Carries one home row's model together with the click callbacks that the row view holders read
 * when they bind. The nested Builder collects the values through mutable properties or chainable
 * setters, and build copies them once into the read-only properties here. Later changes to that
 * Builder do not reach a HomeBuilder that was already built. Every value is nullable, and each
 * holder uses only the callback for its own row type.
 */
package com.elsavik.ui.product.adapter.viewholder

import com.elsavik.model.Authority
import com.elsavik.model.Banner
import com.elsavik.model.HomeModel
import com.elsavik.ui.home.callback.OnCategoryClickListener
import com.elsavik.ui.home.callback.OnClickHomeListListener
import com.elsavik.ui.home.callback.ProductOnClickListener

class HomeBuilder private constructor(builder: Builder) {
    val homeModel: HomeModel?
    val productOnClickListener: ProductOnClickListener?
    val homeListListener: OnClickHomeListListener?
    val onCategoryClickListener: OnCategoryClickListener?
    val onAuthorityClickListener: ((Authority) -> Unit)?
    val onBannerClickListener: ((Banner) -> Unit)?

    class Builder(var homeModel: HomeModel? = null) {
        // Each property can be assigned directly or through its setter, and it stays null unless
        // set.
        var productOnClickListener: ProductOnClickListener? = null
        var homeListListener: OnClickHomeListListener? = null
        var onCategoryClickListener: OnCategoryClickListener? = null
        var onAuthorityClickListener: ((Authority) -> Unit)? = null
        var onBannerClickListener: ((Banner) -> Unit)? = null

        // Each setter stores its value and returns this Builder, so calls can be chained before
        // build; a later call replaces an earlier one.
        fun setProductOnClickListener(productOnClickListener: ProductOnClickListener?): Builder {
            this.productOnClickListener = productOnClickListener
            return this
        }

        fun setHomeListListener(homeListListener: OnClickHomeListListener?): Builder {
            this.homeListListener = homeListListener
            return this
        }

        fun setCategoryClickListener(onCategoryClickListener: OnCategoryClickListener?): Builder {
            this.onCategoryClickListener = onCategoryClickListener
            return this
        }

        fun setAuthorityClickListener(onAuthorityClickListener: ((Authority) -> Unit)?): Builder {
            this.onAuthorityClickListener = onAuthorityClickListener
            return this
        }

        fun setBannerClickListener(onBannerClickListener: ((Banner) -> Unit)?): Builder {
            this.onBannerClickListener = onBannerClickListener
            return this
        }

        // The private constructor makes this the only way to create a HomeBuilder, and it takes a
        // snapshot of the Builder's current values.
        fun build(): HomeBuilder {
            return HomeBuilder(this)
        }

    }

    /**
     * Copies each Builder value once, so the HomeBuilder's properties cannot change after
     * construction.
     */
    init {
        homeModel = builder.homeModel
        productOnClickListener = builder.productOnClickListener
        homeListListener = builder.homeListListener
        onCategoryClickListener = builder.onCategoryClickListener
        onAuthorityClickListener = builder.onAuthorityClickListener
        onBannerClickListener = builder.onBannerClickListener
    }
}
