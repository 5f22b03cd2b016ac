/*
 * Screen for changing the account password. It inflates its layout, sets a shared-element enter
 * transition, starts observing userViewModel.token, and then wires the save button. A tap compares
 * the new and confirmation fields, and only on a match shows progress and calls changePassword
 * with all three entries. The observer reacts to each posted status by toggling the progress bar
 * and showing a dialog, and on success it navigates back.
 */
package com.elsavik.ui.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.elsavik.R
import com.elsavik.model.response.Response
import com.elsavik.utils.initial
import com.elsavik.utils.showErrorDialog
import com.elsavik.utils.showSuccessDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.user.UserViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class UpgradePasswordFragment : DaggerFragment() {

  /**
   * Dagger fills these through DaggerFragment before the view is created.
   */
  @Inject
  lateinit var mainViewModel: MainViewModel

  @Inject
  lateinit var userViewModel: UserViewModel

  @Inject
  lateinit var viewModelProvidersFactory: ViewModelProvidersFactory


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_upgrade_password, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The transition name lets the shared-element enter transition pair this scroll view with the
    // matching view of the previous screen.
    requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)?.transitionName = "11"
    sharedElementEnterTransition = TransitionInflater.from(requireContext())
        .inflateTransition(R.transition.shared_element_transition);
    initial()
    // Observation starts before the button is wired, so a status posted after any tap reaches the
    // observer.
    observe()

    requireView().findViewById<MaterialButton>(R.id.button_save).setOnClickListener {
      // For example, new "abc1" and confirm "abc1" send the request, while "abc1" against "abc2"
      // shows the confirm-password error and sends nothing; the old password is not checked here.
      if (requireView().findViewById<TextInputEditText>(R.id.editNewPass).text.toString() == requireView().findViewById<TextInputEditText>(R.id.editConformPassword).text.toString()) {
        requireView().findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        userViewModel.changePassword(
            requireView().findViewById<TextInputEditText>(R.id.editOldPass).text.toString(),
            requireView().findViewById<TextInputEditText>(R.id.editNewPass).text.toString(),
            requireView().findViewById<TextInputEditText>(R.id.editConformPassword).text.toString()
        )
      } else {
        showErrorDialog(
            getString(R.string.password_error),
            getString(R.string.error_confirm_password)
        )
      }
    }
  }

  private fun observe() {
    if (isAdded) {
      // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is added
      // again on each view creation.
      userViewModel.token.observe(viewLifecycleOwner, { response ->
        if (response.status === Response.Status.SUCCESS) {
          view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.INVISIBLE
          showSuccessDialog(
              getString(R.string.change_password),
              getString(R.string.success_password_changed),
          )
          findNavController().navigateUp();
        } else if (response.status === Response.Status.LOADING) {
          view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        } else if (response.status === Response.Status.ERROR_SERVER) {
          // The server's message is shown when present, otherwise the fixed fallback text, and the
          // progress bar is then hidden.
          showErrorDialog(
              "\u062a\u0648\u062c\u0647",
              response.message ?: "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639\u0647 \u0627\u0645\u0627 \u0641\u0639\u0644\u0627 \u0645\u06cc\u062a\u0648\u0646\u06cc \u0627\u0632 \u0648\u06cc\u0698\u06af\u06cc \u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u0644\u06cc\u0628\u0631\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc"
          )
          view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.INVISIBLE
        } else {
          // Any remaining status is reported through the activity's dialog using response.error.
          requireActivity().showErrorDialog(response.error)
          view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.INVISIBLE
        }

      })
    }
  }
}
