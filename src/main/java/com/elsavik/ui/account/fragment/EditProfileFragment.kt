/*
 * Lets the user edit email, name and birth date and change the avatar on one screen. Profile data
 * arrives through an observed user LiveData, and updateUser copies it into the fields and keeps
 * the loaded User for later comparison. Saving sends the field texts to
 * UserViewModel.setCustomerInfo. Avatar changes start from a bottom sheet and pass a permission
 * check. They then launch a picker or a cropping activity, whose result comes back in
 * onActivityResult and is compressed to JPEG, Base64-encoded and handed to changeAvatar, which
 * reports through changeAvatarLiveData. Birth dates move between MM/dd/yyyy field text and epoch
 * milliseconds in the default time zone.
 */
package com.elsavik.ui.account.fragment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.elsavik.R
import com.elsavik.model.User
import com.elsavik.model.response.Response
import com.elsavik.permissions.PermissionHelper
import com.elsavik.permissions.Permissions
import com.elsavik.ui.dialog.ErrorDialog
import com.elsavik.ui.product.dialog.ImageDialogSquare
import com.elsavik.ui.product.fragment.ChooseAvatarBottomSheetFragment
import com.elsavik.utils.checkRequiredPermission
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.ViewModelProvidersFactory
import com.elsavik.viewmodel.main.MainViewModel
import com.elsavik.viewmodel.user.UserViewModel
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import dagger.android.support.DaggerFragment

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

/**
 * Views are looked up by id on every access instead of being held in fields, so each access goes
 * through view?. and does nothing once the view is gone.
 */
class EditProfileFragment :
        DaggerFragment() {

    @Inject
    lateinit var viewModelProvidersFactory: ViewModelProvidersFactory

    @Inject
    lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Passed to changeAvatar on every upload; the observer set up in observe turns its statuses
     * into spinner changes, an avatar reload or an error dialog. It lives as long as the fragment
     * instance, while its observer is bound to the view lifecycle.
     */
    private var changeAvatarLiveData: MutableLiveData<Response<User>> = MutableLiveData()


    /**
     * Last User delivered by getUserInfo; onBackClickListener compares the fields against it and
     * the avatar preview reads its URL. It stays null until the first delivery, and while it is
     * null every comparison fails, so leaving always shows the dialog.
     */
    var user: User? = null

    /**
     * PICK_PHOTO serves both as the activity request code for the gallery picker and as a
     * permission request code in onRequestPermissionsResult; TAKE_PHOTO is matched there for the
     * camera pair.
     */
    companion object {
        var PICK_PHOTO = 101
        var TAKE_PHOTO = 201
        private var CROP_PHOTO = 301
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so system back runs the same
        // unsaved-change check as the on-screen back button and the callback is dropped with the
        // fragment. The true argument makes it enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackClickListener()
                    }
                }
        )

    }

    /**
     * Navigates up only when email, name and birth date all equal the loaded User. Each string
     * comparison is checked with == true, so a null user, email or name counts as changed. The
     * date is compared in exact milliseconds: "01/05/2000" parses to local midnight of 5 January
     * 2000, so it matches only if the stored value is that same instant. Otherwise a cancelable
     * dialog offers to leave as is, or to trigger the save button, show a toast and leave.
     */
    private fun onBackClickListener() {
        if ((user?.email?.equals(view?.findViewById<TextInputEditText>(R.id.edit_email)?.text?.toString()) == true)
                && (user?.name?.equals(view?.findViewById<TextInputEditText>(R.id.edit_name)?.text?.toString()) == true)
                && (
                (user?.birthdateInUnixMilliseconds == convertStringDateToLong(view?.findViewById<TextInputEditText>(R.id.edit_date)?.text?.toString())
                        )
                )
        ) {
            findNavController().navigateUp()
        } else {
            if (isAdded) {
                showErrorDialog(
                        requireActivity(),
                        getString(R.string.new_info_allert),
                        getString(R.string.cahnge_info),
                        true,
                        R.layout.dialog_error_canelable,
                        action = { findNavController().navigateUp() },
                        secondAction = {
                            view?.findViewById<MaterialButton>(R.id.button_save_changes)?.callOnClick()
                            Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.changes_applied),
                                    Toast.LENGTH_SHORT
                            ).show()
                            findNavController().navigateUp()
                        }

                )
            }
        }
    }

    /**
     * Parses MM/dd/yyyy in the default time zone. Null, empty or malformed text gives 0 because
     * any exception is swallowed, so an empty date field compares equal only to a stored birth
     * date of 0.
     */
    private fun convertStringDateToLong(date: String?): Long {
        var timeStamp: Long = 0L
        date?.let {
            try {
                val sdf = SimpleDateFormat("MM/dd/yyyy")
                val dateP = sdf.parse(it)
                timeStamp = dateP?.time ?: 0L

            } catch (e: Exception) {
            }
        }
        return timeStamp
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared-element enter transition inflated next can pair only views whose transition
        // names match, so this name is set on the scroll container before the transition is
        // assigned.
        view.findViewById<NestedScrollView>(R.id.cnl_edit_profile)?.transitionName = "10"
        sharedElementEnterTransition =
                TransitionInflater.from(requireContext()).inflateTransition(R.transition.shared_element_transition)

        // observe needs viewLifecycleOwner, which exists only after the view has been created, so
        // it is called here and not in onCreate.
        observe()

        view.findViewById<ImageButton>(R.id.img_button_back)?.setOnClickListener {
            onBackClickListener()
        }

        // Shows the spinner and sends the current field texts, with the date converted by
        // calculateDateOfBirth, where an empty field becomes 0. Both callbacks passed after the
        // date hide the spinner again, so it stays visible only while the request is pending.
        view.findViewById<MaterialButton>(R.id.button_save_changes)?.setOnClickListener {
            view.let {
                it.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
                userViewModel.setCustomerInfo(
                        it.findViewById<TextInputEditText>(R.id.edit_email)?.text.toString(),
                        it.findViewById<TextInputEditText>(R.id.edit_name)?.text.toString(),
                        calculateDateOfBirth(
                                it.findViewById<TextInputEditText>(R.id.edit_date)?.text?.toString()
                                        ?: ""
                        ),
                        {
                            view.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        },
                        { _ ->
                            view.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
                        }
                )

            }

        }

        view.findViewById<TextInputEditText>(R.id.edit_date)?.setOnClickListener {
            val timeStamp =
                    view.findViewById<TextInputEditText>(R.id.edit_date)?.text.toString()

            // An empty field opens the picker thirteen years back from today
            val cal = if (timeStamp.isEmpty()) {
                Calendar.getInstance().apply {
                    add(Calendar.YEAR, -13)
                }
            } else {
                // Non-empty text is parsed back into a Calendar so that the dialog opens on the
                // date already shown.
                calculateDateOfBirthToCalender(timeStamp)
            }


            if (isAdded) {
                // Calendar.MONTH and the picker's month are both zero-based, so the cal values go
                // in unchanged, while the written text adds one. Choosing year 2000, month 0, day
                // 5 writes "01/05/2000", the MM/dd/yyyy form that every converter in this class
                // parses.
                DatePickerDialog(
                        requireContext(),
                        R.style.DatePickerLightTheme,
                        { _, year, month, dayOfMonth ->
                            view.findViewById<TextInputEditText>(R.id.edit_date)?.let {
                                it.setText(
                                        String.format(
                                                "%02d/%02d/%04d",
                                                month + 1,
                                                dayOfMonth,
                                                year
                                        )
                                )
                            }

                            view.findViewById<TextInputEditText>(R.id.edit_date)
                                    ?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        },
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                ).show()

            }
        }

        // The avatar image and the change button open the same chooser.
        view.findViewById<ImageView>(R.id.img_avatar)?.setOnClickListener {
            changeImage()
        }
        view.findViewById<ImageButton>(R.id.image_button_change_avatar)?.setOnClickListener {
            changeImage()
        }


    }

    /**
     * The chooser's callback receives an index. 0 leads to takeImage once CAMERA and
     * WRITE_EXTERNAL_STORAGE both pass the check, and 1 leads to pickImage once storage alone
     * passes. Any other value shows the current avatar in a square dialog, with an empty URL when
     * no user or avatar is loaded.
     */
    private fun changeImage() {
        val permissions = Permissions(requireActivity())

        val permissionHelper = PermissionHelper(requireActivity(), permissions)

        ChooseAvatarBottomSheetFragment(
                onClickTypeImage = {
                    when (it) {
                        0 -> {
                            if (isAdded) {
                                preDefaultPermissionDialog(
                                        getString(R.string.access_camera_permission),
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        onClickListener = { takeImage() }
                                )
                            }
                        }
                        1 -> {
                            if (isAdded) {
                                preDefaultPermissionDialog(
                                        getString(R.string.image_storage_permission),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        onClickListener = { pickImage() }
                                )
                            }
                        }
                        else -> {
                            ImageDialogSquare(requireContext(), user?.avatarUrl ?: "").show()
                        }
                    }
                }
        ).show(parentFragmentManager, "")
    }

    /**
     * Starts the cropper library's activity with guidelines, no flipping and a fixed 1:1 aspect
     * ratio. Passing the fragment as the second argument makes the result arrive in this
     * fragment's onActivityResult.
     */
    private fun takeImage() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFlipHorizontally(false)
                .setFlipVertically(false)
                .setAspectRatio(1, 1)
                .start(requireContext(), this)
    }

    private fun pickImage() {
        // These extras ask the picker to crop to 200x200 and return the bitmap in the "data"
        // extra. A picker that ignores them returns no bitmap, and then the returned image URI
        // is read instead.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra("crop", "true")
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", true)
        // The result returns to onActivityResult under the request code PICK_PHOTO.
        startActivityForResult(intent, PICK_PHOTO)
    }

    private fun observe() {
        if (isAdded) {
            // Every delivery hides the spinner and refills all fields through updateUser, so a
            // re-emission overwrites edits that have not been saved yet.
            userViewModel.getUserInfo().observe(viewLifecycleOwner) {
                if (isAdded) {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.GONE
                    updateUser(it)
                }
            }
            // SUCCESS reloads the avatar from the returned user. ERROR_SERVER shows the server
            // message, or a fallback, and hides the spinner. ERROR hides the spinner.
            // Any other status is treated as in progress and shows it.
            changeAvatarLiveData?.observe(viewLifecycleOwner, {
                if (it.status == Response.Status.SUCCESS) {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.INVISIBLE
                    if (isAdded) {
                        view?.findViewById<ImageView>(R.id.img_avatar)?.let { avatarView ->
                            Glide.with(requireContext())
                                    .load(it?.data?.avatarUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transition(DrawableTransitionOptions.withCrossFade(300))
                                    .apply(RequestOptions.circleCropTransform())
                                    .circleCrop()
                                    .addListener(object : RequestListener<Drawable> {
                                        // Both callbacks return false, so Glide still sets the
                                        // image or handles the failure on the target as usual; the
                                        // listener changes nothing.
                                        override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable>?,
                                                isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }

                                        override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                        ): Boolean {
                                            return false
                                        }

                                    })
                                    .placeholder(R.drawable.profile_shape)
                                    .into(avatarView)
                        }

                    }


                } else if (it.status == Response.Status.ERROR_SERVER) {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.INVISIBLE
                    if (isAdded) {
                        showErrorDialog(
                                getString(R.string.attention),
                                it.message ?: getString(R.string.try_again_later)
                        )
                    }
                } else if (it.status == Response.Status.ERROR) {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.INVISIBLE
                    requireActivity().showErrorDialog(it.error)
                } else {
                    view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                            View.VISIBLE
                }


            })
        }
    }

    /**
     * Stores the User and copies it into the form. A missing birth date becomes 0 and then an
     * empty field, and a null email or name clears its field. The email field is disabled only
     * when emailConfirmed is true; null or false leave it editable. The avatar loads the same
     * user's URL with a circle crop and the profile shape as placeholder.
     */
    fun updateUser(it: User?) {
        user = it

        view?.findViewById<TextInputEditText>(R.id.edit_date)
                ?.setText(calculateDateOfBirth(it?.birthdateInUnixMilliseconds ?: 0L))
        view?.findViewById<TextInputEditText>(R.id.edit_email)?.setText(it?.email)
        view?.findViewById<TextInputEditText>(R.id.edit_name)?.setText(it?.name)
        view?.findViewById<TextInputEditText>(R.id.edit_email)?.isEnabled = it?.emailConfirmed != true
        if (isAdded) {
            view
                    ?.findViewById<ImageView>(R.id.img_avatar)
                    ?.let {
                        Glide.with(requireContext())
                                .load(user?.avatarUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transition(DrawableTransitionOptions.withCrossFade(300))
                                .apply(RequestOptions.circleCropTransform())
                                .circleCrop()
                                .addListener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                })
                                .placeholder(R.drawable.profile_shape)
                                .into(it)
                    }

        }


    }

    /**
     * 0 marks a missing date and gives an empty string. Any other value is formatted in the
     * default time zone: local midnight of 5 January 2000 gives "01/05/2000".
     */
    private fun calculateDateOfBirth(birthdateInUnixMilliseconds: Long): String {
        val cal = Calendar.getInstance()
        if (birthdateInUnixMilliseconds == 0L) return ""
        cal.timeInMillis = birthdateInUnixMilliseconds
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        return sdf.format(cal.time)
    }

    /**
     * Inverse of the overload above: empty text gives 0, and otherwise the text must be
     * MM/dd/yyyy, giving local midnight of that day. Nothing here catches a parse exception, so
     * callers rely on the field holding text in the picker's format. If parse returns null, the
     * Calendar keeps the current time.
     */
    private fun calculateDateOfBirth(value: String): Long {
        return if (value.isNotEmpty()) {
            val c: Calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("MM/dd/yyyy")
            val d = sdf.parse(value)
            if (d != null) {
                c.time = d
            }
            c.timeInMillis
        } else 0
    }

    /**
     * Same parsing, used to give the date picker its starting date; a null parse result leaves the
     * Calendar at the current time.
     */
    private fun calculateDateOfBirthToCalender(value: String): Calendar {

        val c: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        val d = sdf.parse(value)
        if (d != null) {
            c.timeInMillis = d.time
        }
        return c
    }

    private fun signOut() {
        // Builds sign-in options asking for an ID token and the email, then signs out through a
        // client created from them.
        val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        mGoogleSignInClient?.signOut()
                ?.addOnCompleteListener() {

                }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * All three branches end in the same upload. The bitmap is compressed to JPEG, Base64-encoded
     * by getFileToByte and sent with the format "JPEG" to changeAvatar, whose statuses then arrive
     * on changeAvatarLiveData. A result other than RESULT_OK, or one with no bitmap, uploads
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                val bitmap: Bitmap? = data?.getParcelableExtra("data")
                        ?: data?.data?.let {
                            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, it)
                        }

                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // Quality 100 is the lightest JPEG compression, so the encoded text grows with
                    // the full size of the bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    val byteImage: ByteArray = stream.toByteArray()
                    var encodedImage: String = getFileToByte(byteImage) ?: ""
                    userViewModel.changeAvatar(encodedImage, "JPEG", changeAvatarLiveData)
                }

            } catch (e: FileNotFoundException) {
                // Only a missing file is caught; it is logged and nothing is uploaded.
                e.printStackTrace()
            }

        } else if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                // This branch reads only the inline bitmap from the "data" extra; without that
                // extra nothing is uploaded.
                val bitmap: Bitmap? = data?.getParcelableExtra("data")
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    val byteImage: ByteArray = stream.toByteArray()
                    var encodedImage: String = getFileToByte(byteImage) ?: ""
                    userViewModel.changeAvatar(encodedImage, "JPEG", changeAvatarLiveData)
                }


            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        } else if (requestCode == 203) {
            // Results with request code 203 are read with CropImage.getActivityResult before the
            // result code is checked. On RESULT_OK the cropped image is decoded from the result
            // URI and uploaded as in the other branches.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                try {
                    MediaStore.Images.Media.getBitmap(
                            requireContext().contentResolver,
                            result.getUri()
                    )?.let {
                        val stream = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        val byteImage: ByteArray = stream.toByteArray()
                        var encodedImage: String = getFileToByte(byteImage) ?: ""
                        userViewModel.changeAvatar(encodedImage, "JPEG", changeAvatarLiveData)
                    }

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * Base64.DEFAULT wraps the output in lines and ends it with a newline, so three bytes encode
     * to four characters plus a line terminator. If encoding throws, the exception is logged and
     * an empty string is returned.
     */
    fun getFileToByte(bitmap: ByteArray): String? {
        var encodedString: String = ""
        try {
            encodedString = Base64.encodeToString(bitmap, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return encodedString;
    }


    /**
     * Takes the extension from the URL text and maps it through MimeTypeMap: "photo.jpg" gives
     * "image/jpeg". A URL without a recognised extension yields null.
     */
    private fun getMimType(uri: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri)
        return if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
    }

    /**
     * Runs the action at once when both permission checks pass. Otherwise it shows an ErrorDialog
     * with the given content and hands the same action to that dialog; this method itself requests
     * nothing.
     */
    private fun preDefaultPermissionDialog(
            content: String,
            permission: String? = null,
            permission2: String? = null,
            onClickListener: (() -> Unit)? = null
    ) {
        if (isAdded) {
            if (
                    checkRequiredPermission(this, permission ?: "") &&
                    checkRequiredPermission(this, permission2 ?: "")
            ) {
                onClickListener?.invoke()
                return
            } else {
                ErrorDialog(
                        requireContext(),
                        title = "اجازه دسترسی",
                        content = content,
                        onClickListener
                ).show()
            }

        }
    }

    /**
     * Matches the request code against TAKE_PHOTO and PICK_PHOTO and runs the matching action
     * again once access is granted. The camera case needs the first two results granted; the
     * gallery case checks only the first. An empty result array, as returned when the request is
     * cancelled, does nothing.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            TAKE_PHOTO -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        takeImage()
                    }
                }
            }
            PICK_PHOTO -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickImage()
                    }
                }
            }
        }
    }

    private fun performCrop(picUri: Uri?) {
        try {
            val cropIntent = Intent("com.android.camera.action.CROP")
            // indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*")
            // set crop properties
            cropIntent.putExtra("crop", "true")
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 2)
            cropIntent.putExtra("aspectY", 1)

            // indicate output X and Y
            cropIntent.putExtra("outputX", 256)
            cropIntent.putExtra("outputY", 256)
            //retrieve data on return
            cropIntent.putExtra("return-data", true)
        } catch (ex: ActivityNotFoundException) {
        }
    }
}
