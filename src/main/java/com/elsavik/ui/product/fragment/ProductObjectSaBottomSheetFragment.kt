/*
 * Shows a product's specification attributes in a bottom sheet titled with the product name, and
 * turns a tap on a searchable attribute into a product search. onCreateDialog builds the dialog
 * and sets its peek height to the display height. onViewCreated fills the title, list adapter and
 * close button. A searchable tap searches through ProductViewModel with MainViewModel's global
 * filter, switches MainActivity's bottom navigation to the search graph, broadcasts an empty query
 * and dismisses the sheet.
 */
package com.elsavik.ui.product.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsavik.R
import com.elsavik.model.ProductObjectAttribute
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.ui.product.adapter.SpecificationAttributesAdapter
import com.elsavik.utils.DaggerBottomSheetDialogFragment
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.product.ProductViewModel

import javax.inject.Inject

import org.jetbrains.anko.windowManager

class ProductObjectSaBottomSheetFragment(
    var productName: String = "",
    var objectSa: ArrayList<ProductObjectAttribute>? = null
) : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var mainViewModel: MainViewModel
    /**
     * Set in onCreateDialog and null before that.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    @Inject lateinit var productViewModel: ProductViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the bottom sheet theme here because setStyle has to run before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_fragment_product_object_sa, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.bottom_sheet_fragment_product_object_sa, null)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setContentView(view)
        // The behavior is read from view.parent, the container that setContentView wraps the view
        // in, so this line has to follow setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        // Set the custom height
        bottomSheetBehavior?.peekHeight = getWindowHeight(view)
        // Dragging the sheet to the hidden state also dismisses the fragment.
        bottomSheetBehavior?.setBottomSheetCallback( object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.text_description_title).text = productName

        val specificationAttributesAdapter = SpecificationAttributesAdapter {
            // searchable is nullable, so only an explicit true starts a search. Any other tap does
            // nothing and leaves the sheet open.
            if (it.searchable == true) {
                // The search uses an empty text query, and the attribute's value goes both into a
                // one-element list and into specificAttributeName. Results go to the view model's
                // searchFilterLiveData and searchState.
                productViewModel.searchProduct(
                    "",
                    mainViewModel.getGlobalFilter(),
                    arrayListOf(it.value.toString()),
                    0,
                    50,
                    productViewModel.searchFilterLiveData,
                    productViewModel.searchState,
                    specificAttributeName = it.value.toString()
                )

                // Runs only while the fragment is attached. The cast expects the host activity to
                // be MainActivity.
                if (isAdded) {
                    (requireActivity() as MainActivity).binding.bottomNavigationViewMain.selectedItemId = R.id.searchGraph
                    sendSearchMessage("")
                }

                dismiss()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_object_sa).adapter =
            specificationAttributesAdapter
        // objectSa is handed over unchanged, so a null list reaches the adapter as null.
        specificationAttributesAdapter.setSpecificationAttributes(objectSa)

        requireView().findViewById<ImageButton>(R.id.img_button_close)?.setOnClickListener {
            dismiss()
        }
    }

    // Local broadcast carrying the search query
    private fun sendSearchMessage(query: String?) {
        // requireContext throws once the fragment is detached, hence the isAdded check.
        if (isAdded) {
            val intent = Intent("BROADCAST_SEARCH")
            intent.putExtra("BUNDLE_QUERY", query)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    /**
     * Fills fresh DisplayMetrics from the default display and returns heightPixels. If context or
     * the window manager is null, the metrics are never filled and the result is 0.
     */
    private fun getWindowHeight(view: View): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        context?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
