/*
 * Wires in-app purchases into an activity: onCreate builds a BillingProcessor only when a subclass
 * supplies a license key, purchase() starts buying the product named by getPurchaseID(), and the
 * billing callbacks route a finished or already-owned purchase to purchased(). Subclasses override
 * the two getters and purchased(); every other callback does nothing by default.
 */
package com.cylerix.jporolibs.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

abstract class PurchaseActivity : AppCompatActivity(), BillingProcessor.IBillingHandler{

    private var bp: BillingProcessor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getPurchaseLicenseKey() != null) {
            bp = BillingProcessor(this, getPurchaseLicenseKey(), this)
        }
    }

    override fun onBillingInitialized() {}

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        purchased()
    }

    open fun getPurchaseID(): String? = null

    open fun getPurchaseLicenseKey(): String? = null

    override fun onPurchaseHistoryRestored() {}

    /**
     * Code 7 reloads owned purchases and calls purchased() if the product is owned, code 1 ends
     * silently, and any other code with a throwable shows a short toast.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        when (errorCode) {
            7 -> {
                val productId = getPurchaseID()
                // The property is copied to a local because a mutable var cannot be smart-cast to
                // non-null.
                val processor = bp
                if (productId != null && processor != null) {
                    processor.loadOwnedPurchasesFromGoogle()
                    if (processor.isPurchased(productId)) purchased()
                }
                return
            }
            1 -> return
        }
        if (error != null) Toast.makeText(applicationContext, "error-$errorCode : " + error.message, Toast.LENGTH_SHORT).show()
    }

    open fun purchased() {}

    fun purchase() {
        if (getPurchaseID() != null) {
            bp!!.purchase(this, getPurchaseID())
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!bp!!.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }
}
