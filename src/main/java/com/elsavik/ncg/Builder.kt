package com.elsavik.ncg

/**
 * Each setter returns the Builder so calls chain before build().
 */
interface Builder {
    /**
     * Build the implementation of LibraryClickHandler.
     */
    fun build(): LibraryClickHandler

    /**
     * By calling this function, implementations of the [ProductClickListener] interface will receive information from the library and receive actions on each template.
     *
     * @param productClickListener This is the object of the implementation of the [ProductClickListener] interface which will be responsible for performing operations on the action received from the library template.
     */
    fun clickListener(productClickListener: ProductClickListener): Builder

    /**
     * By calling this function, implementations can receive error codes in relation to each template in the library and show appropriate messages to the user.
     *
     * @param onErrorListener This is a function that provides error code values coming through the library. If null No error message is received from the library
     */
    fun onErrorListener(onErrorListener: ((errorCode: Int) -> Unit)?): Builder
}
