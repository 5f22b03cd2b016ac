package com.elsavik.ui.account.callback

/**
 * Told when the server has accepted an e-mail confirmation request, so the confirmation mail is on
 * its way.
 */
interface EmailConfirmCallback {
    fun sendEmailConfirm()
}
