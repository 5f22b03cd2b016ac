/*
 * Lists subscription plans from the user view model and takes the user through a Google Play
 * subscription purchase. A plan chosen by the button or the adapter is first registered with the
 * server through addPlan. On success, its googlePlayId starts a billing flow using the SkuDetails
 * loaded once the billing connection is set up. The purchase listener then sends the purchase JSON
 * to planRequest, and only after the server accepts it are the held purchases acknowledged.
 * onViewCreated sets up the purchase listener, the observers and then the billing client, in that
 * order, and onStop ends the billing connection.
 */
package com.elsavik.ui.plan.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.JsonObject
import com.elsavik.R
import com.elsavik.databinding.FragmentPlansBinding
import com.elsavik.model.Plan
import com.elsavik.model.SubscriptionProcessRequest
import com.elsavik.model.response.Response
import com.elsavik.network.user.PurchasedPlan
import com.elsavik.ui.account.callback.EmailConfirmCallback
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.plan.adapter.PlanAdapter
import com.elsavik.ui.plan.adapter.PurchasedPlanListAdapter
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Implements EmailConfirmCallback, so sendEmailConfirm is the callback for the confirmation
 * request that observe starts on error code 1028.
 */
class PlansFragment : DaggerFragment(), EmailConfirmCallback {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory
    lateinit var userViewModel: UserViewModel
    var binding: FragmentPlansBinding? = null
    var adapter = PlanAdapter()
    var purchasePlanListAdapter = PurchasedPlanListAdapter()

    /**
     * The last list delivered by getPlans; the plan button only ever uses its first entry, and
     * stays a no-op until this is set.
     */
    private var planList : List<Plan>? = null
    /**
     * Set before every addPlan call so that the success branch in observe knows which googlePlayId
     * to launch.
     */
    private var selectedPlan: Plan? = null

    /**
     * Handed to addPlan as the channel for its result, which observe reacts to.
     */
    val buyPlanObserver = MutableLiveData<Response<SubscriptionProcessRequest>>()
    /**
     * Handed to planRequest; a success here is what releases the acknowledgement of the held
     * purchases.
     */
    var planGoogleresponse: MutableLiveData<Response<JsonObject>>? = MutableLiveData<Response<JsonObject>>()
    private val purchasedPlan: PlansFragmentArgs by navArgs()

    /**
     * Built in setUpBillingClient during onViewCreated; as a lateinit, any use before that throws,
     * and onStop relies on it being built.
     */
    private lateinit var billingClient: BillingClient


    /**
     * Written by the SKU query callback, even when that query fails; until it holds a match,
     * launchSkuDetail does nothing.
     */
    private var skuDetailsList: List<SkuDetails>?= null
    /**
     * Must be created before setUpBillingClient runs, because the builder only receives a listener
     * that is non-null at build time.
     */
    private var purchaseUpdateListener: PurchasesUpdatedListener? = null

    /**
     * Purchases held between the billing callback and the server's answer, so they can be
     * acknowledged afterwards.
     */
    private var purchese : List<Purchase>? = null

    /**
     * The server's id for the pending subscription, taken from the addPlan success; planRequest
     * needs it when the purchase arrives.
     */
    private var subScriptionId: String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    private fun observe(){

        if(isAdded){
            // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
            // registered again on each onViewCreated.
            buyPlanObserver.observe(viewLifecycleOwner){ response->
                if(response.status == Response.Status.SUCCESS){

                    val model: SubscriptionProcessRequest? = response.data as SubscriptionProcessRequest?
                    subScriptionId = model?.subscribedResponseId

                    // Nothing is launched when the plan has no googlePlayId or when its SkuDetails
                    // have not loaded yet.
                    selectedPlan?.googlePlayId?.let { launchSkuDetail(it) }

                } else if(response.status == Response.Status.ERROR){

                    val message = response.error?.resultMessages
                    message?.forEach {
                        // Every result message with code 1028 starts its own confirmation request
                        // and shows the progress bar, which sendEmailConfirm hides again.
                        if(it.code == 1028) {
                            view?.findViewById<ProgressBar>(R.id.progress_loading)!!.visibility = View.VISIBLE
                            userViewModel.sendEmailConfirmationRequest(this)
                        }
                    }
                }
            }

            planGoogleresponse?.observe(viewLifecycleOwner){ response ->
                if (response.status == Response.Status.ERROR) {
                    if(isAdded){
                        (requireActivity() as MainActivity).showErrorDialog(response.error)
                    }
                } else if (response.status == Response.Status.SUCCESS) {
                    // Acknowledgement waits for the server's success, so a purchase the server
                    // rejects is left unacknowledged.
                    purchese?.let { acknowledgeNonConsumablePurchasesAsync(it) }
                }
            }
        }

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model is fetched only when a new binding is inflated; because it comes from
        // this fragment's viewModelStore, later views get the same instance.
        if (binding?.root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plans, container, false)
            userViewModel = ViewModelProvider(viewModelStore, viewModelProvidersFactory).get(
                UserViewModel::class.java)

        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.transitionName = "12"
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition( R.transition.shared_element_transition)

        // setPurchaseListener has to run before setUpBillingClient, and observe needs the view
        // lifecycle, which exists only from this point on.
        setPurchaseListener()
        observe()
        config()

        binding?.buttonPlan?.setOnClickListener {
            Log.d("TAG", "onViewCreated: planlist size: ${planList?.size}")
            // Only the first plan is bought from this button, and addPlan gets an empty name here,
            // unlike the adapter path.
            if ((planList?.size ?: 0) > 0) {
                selectedPlan = planList?.get(0)
                val id: String = planList?.get(0)?.id ?: ""

                userViewModel.addPlan(id,"", buyPlanObserver)

            }
        }

        view.findViewById<TextView>(R.id.text_roles)?.setOnClickListener {
            findNavController().navigate(PlansFragmentDirections.actionPlansFragmentToSettingWebViewFragment("privacyinfo"))
        }

        getPlans()


        setUpBillingClient()

        // The navigation argument is optional; the list of already purchased plans is filled only
        // when it is present.
        val purchaseInfo : Array<PurchasedPlan>? = purchasedPlan.purchasePlan
        if (purchaseInfo != null) {
            setPurchasedPlan(purchaseInfo)
        }
    }

    private fun setPurchaseListener() {

        purchaseUpdateListener =
            PurchasesUpdatedListener{ billingResult, list ->
                val isPurchased = list?.firstOrNull()?.purchaseState ==
                        Purchase.PurchaseState.PURCHASED

                // When isPurchased is true, list has a non-null first element, so the size check
                // and the `!!` cannot fail.
                if(isPurchased && list!!.size>0){
                    // Kept for acknowledging once the server accepts the purchase.
                    purchese = list

                    // Rewrites the exact text "purchaseState":0 to "purchaseState":1 in the first
                    // purchase's JSON; the same key written with spaces is left unchanged.
                    val originalJsonData = list[0]?.originalJson
                        ?.replace("\"purchaseState\":0",
                                "\"purchaseState\":1")
                    originalJsonData?.let {
                        // subScriptionId must already be set by a successful addPlan; if it is
                        // null, the `!!` throws.
                        userViewModel.planRequest(subScriptionId!!,"GooglePlay", it,planGoogleresponse)
                    }
                }

            }

    }



    private fun setPurchasedPlan(purhcasedPlans: Array<PurchasedPlan>){

        // Copies the array into a mutable list for the adapter.
        purchasePlanListAdapter.setPlanList(purhcasedPlans.toMutableList())


    }

    private fun config(){

        binding?.imgButtonBack?.setOnClickListener {
            findNavController().navigateUp()
        }

    }

    private fun getPlans(){
        // The result is observed with the view lifecycle, so each new list refreshes the
        // description, the adapter and planList.
        userViewModel.getPlans(10,0)?.observe(viewLifecycleOwner){plans ->

            if (plans.size > 1) {
                val plan = plans[0]
                // API 24 and above use the overload that takes mode flags, and older versions use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding?.text1?.text = Html.fromHtml(plan.description ?: "", Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding?.text1?.text = Html.fromHtml(plan.description ?: "")
                }
            }

            adapter.setPlans(plans?.toMutableList())

        this.planList = plans
        }
        // Clicking a plan in the adapter stores it as selectedPlan and registers it with the
        // server together with its name.
        adapter.onClickListener = { plan ->

            if (plan != null) {
                this.selectedPlan = plan
            }
            if (plan != null) {
                userViewModel.addPlan(plan.id, plan.name ?: "",buyPlanObserver)
            }
        }
    }


    private fun setUpBillingClient(){

        // enablePendingPurchases is set on the builder before build.
        val billingClientBuilder = BillingClient
            .newBuilder(requireContext().applicationContext)
            .enablePendingPurchases()
        purchaseUpdateListener?.let { billingClientBuilder.setListener(it) }
        billingClient = billingClientBuilder.build()

        startConnection()
    }

    /**
     * Each held purchase is acknowledged by its token.
     */
    private fun acknowledgeNonConsumablePurchasesAsync(nonConsumables:List<Purchase>){

        nonConsumables.forEach { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(params){ billingResult ->
                val responseCode = billingResult.responseCode
            }
        }
    }

    private fun startConnection(){
        billingClient.startConnection(object :BillingClientStateListener{
            // A disconnect is not followed by a reconnect here, so later billing calls depend on
            // the connection still being up.
            override fun onBillingServiceDisconnected() {

            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are queried only after setup reports OK.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryAvaliableProducts()
                }
            }
        })
    }

    private fun queryAvaliableProducts(){


        val skuList = ArrayList<String>()
        // A plan's googlePlayId has to equal one of these SKU strings, or else launchSkuDetail
        // finds nothing.
        skuList.add("one.year")
        skuList.add("six.month")
        skuList.add("one.month")

        val params = SkuDetailsParams.newBuilder()

        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient.querySkuDetailsAsync(params.build()){ billingResult, skuDetails ->
            skuDetailsList = skuDetails
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!skuDetails.isNullOrEmpty()){
                    // querySubscriptions runs once for each returned detail, so three details give
                    // three calls.
                    skuDetails.forEach {
                        querySubscriptions()
                    }
                }
            }

        }
    }

    private fun launchSkuDetail(sku: String){
        // Matches the first detail whose sku equals the requested id.
        val skuDetail = skuDetailsList?.firstOrNull { it.sku == sku }
        if(skuDetail!=null){
            val billingParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()

            // The purchase outcome comes back through purchaseUpdateListener, not through this
            // call's return value.
            billingClient.launchBillingFlow(requireActivity(),billingParams).responseCode
        }
    }

    /**
     * Consumes a purchase by its token, asynchronously.
     */
    private fun handleConsumedPurchases(purchase: Purchase){
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(params){billingResult, purchaseToken ->
            val responseCode = billingResult.responseCode
        }
    }

    /**
     * Acknowledges a purchase only when it is PURCHASED and not yet acknowledged.
     */
    private fun handleNonConcumablePurchase(purchase: Purchase){
        if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
            if(!purchase.isAcknowledged){
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.acknowledgePurchase(acknowledgePurchaseParams){billingResult ->

                    val responseCode = billingResult.responseCode
                    val debugMessage : String = billingResult.debugMessage
                }

            }
        }
    }

    fun querySubscriptions(){
        // run() is called directly, so the body executes at once on the calling thread.
        Runnable {
            val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
            val purchases = purchasesResult.purchasesList
            var originalJsonPurchese: MutableList<String> = mutableListOf()

            purchases?.forEach { purchase ->
                var orginalJson = purchase?.originalJson
                // The JSON of purchased entries gets the same purchaseState rewrite as in the
                // purchase listener; other entries are collected unchanged.
                if(purchase?.purchaseState == Purchase.PurchaseState.PURCHASED)
                    orginalJson = purchase.originalJson.replace("\"purchaseState\":0",
                        "\"purchaseState\":1")
                if (orginalJson != null) {
                    originalJsonPurchese.add(orginalJson)
                }
            }
            if(isAdded){
            }
        }.run()
    }

    /**
     * Called back after the confirmation request; it hides the progress bar that observe showed
     * and tells the user to confirm their email.
     */
    override fun sendEmailConfirm() {
        if(isAdded){
            view?.findViewById<ProgressBar>(R.id.progress_loading)!!.visibility = View.GONE
            showErrorDialog(resources.getString(R.string.email_confirm),"ایمیل تایید ارسال شد. ابتدا ایمیل خود را تایید کنید")
        }
    }


    override fun onStop() {
        super.onStop()
        // Drops the listener reference and closes the billing connection; onViewCreated builds a
        // new client when a view is created again.
        purchaseUpdateListener = null
        billingClient.endConnection()
    }

    override fun onDestroyView() {
        // Clearing the binding makes onCreateView inflate a new one for the next view.
        binding = null
        super.onDestroyView()
    }

}
