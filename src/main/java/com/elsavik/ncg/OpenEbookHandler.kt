/*
 * Opens a library ebook and hands the caller a local file path through the callbacks. tryToOpen
 * goes only through openAws, which looks up the stored Epub chapter, checks that its file is on
 * disk and passes the downloaded path to licenceSuccessListener. openNcg takes a different route:
 * it finds the downloaded file under the ncg download folder and gets an NCG token, first from the
 * offline store and then from the server. It writes that token and the derived file path into
 * mGlobal, then calls getLicence, which validates or acquires a licence for that path. mGlobal is
 * shared state, so the token and path must be set before getLicence reads them.
 */
package com.elsavik.ncg

import android.app.Activity
import android.os.StrictMode
import android.util.Log
import com.inka.ncg2.Ncg2Exception
import com.inka.ncg2.Ncg2HttpException
import com.inka.ncg2.Ncg2ServerResponseErrorException
import com.elsavik.model.Chapter
import com.elsavik.model.Library
import com.elsavik.model.ProductToken
import com.elsavik.model.response.Response
import com.elsavik.service.DownloadEpubService
import com.elsavik.ui.library.callback.GetProductEpubListener
import com.elsavik.ui.library.callback.GetProductTokenListener
import com.elsavik.ui.main.activity.MainActivity
import com.elsavik.utils.showErrorDialog
import com.elsavik.viewmodel.product.ProductViewModel
import java.io.File

/**
 * Opens a library ebook and reports only through the callbacks. The error codes are 101 when the
 * file is not on disk, 102 when a token request fails, and 103 when the product has no Epub chapter.
 */
class OpenEbookHandler(
    var activity: Activity,
    var productViewModel: ProductViewModel,
    var licenceSuccessListener: ((Library, String) -> Unit)? = null,
    var licenceListener: ((Boolean) -> Unit)? = null,
    var errorListener: ((Int) -> Unit)? = null,
) : OpenHandler() {

    /**
     * Any later retry from getLicence calls this method again, so a retry re-enters openAws and
     * not openNcg.
     */
    override fun tryToOpen(product: Library) {
        openAws(product)
    }

    private fun openAws(product: Library) {
        // Only the offline store is consulted here. A null result means no stored Epub chapter for
        // this product id, which leads to the refresh branch below.
        val chapter = productViewModel.getEpubChapterOffline(product.id)

        if (chapter != null) {
            // Only the presence of the file on disk decides the outcome. A found file is reported
            // as the downloaded path string, and no licence check is made on this route.
            if (DownloadEpubService.checkFileExist(activity.applicationContext, chapter)) {
                licenceSuccessListener?.invoke(
                    product, DownloadEpubService.downloadedPath(activity.applicationContext, chapter).toString()
                )
            } else {
                errorListener?.invoke(101)
            }
        } else {
            // The chapter list is refreshed and the offline lookup retried. A list without an Epub
            // chapter ends the attempt with 103.
            productViewModel.getProductContentsById(product.id, false) { chapters ->
                if (chapters.any { it.type == "Epub" }) {
                    openAws(product)
                } else
                    errorListener?.invoke(103)
            }
        }
    }


    /**
     * Each fallback tries the offline chapter, then the offline token, then the server token.
     * Missing data triggers a refresh of the product contents followed by another offline read.
     * Every success path sets mGlobal.mToken and both mGlobal path fields before calling
     * getLicence.
     */
    private fun openNcg(product: Library) {
        val chapterOffline = productViewModel.getEpubChapterOffline(product.id)
        // The fallback after this block runs when there is no offline chapter. It also runs when
        // this block evaluates to null, for example when the chapter has no first URL.
        // urls?.get(0) throws on an empty list, so a non-null urls is expected to hold an entry.
        chapterOffline?.let { offline ->
            offline.urls?.get(0)?.url?.let { url ->
                if (checkIfFileExists(getDownloadPath(getFilenameFromFilePath(url)))) {
                    // An offline token avoids a network request; the server is asked only when
                    // this returns null.
                    productViewModel.getProductTokenOffline(offline.productId, offline.id, "NCG")?.let { productTokenOffline ->
                        mGlobal.mToken = productTokenOffline.token
                        // Stripping stream.mpd leaves the URL's directory, so .../b123/stream.mpd
                        // becomes .../b123/. Both path fields get the same item path.
                        offline.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                            mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                            mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                        }
                        // This call passes licenceSuccessListener, so success is reported from
                        // inside getLicence: on a valid licence, or when acquisition finishes.
                        getLicence(activity, productTokenOffline.productId, licenceListener, product, licenceSuccessListener)
                    } ?: productViewModel.getProductToken(product.id, offline.id, "NCG", object : GetProductTokenListener {
                        override fun getProductToken(response: Response<ProductToken>) {
                            when (response.status) {
                                Response.Status.SUCCESS -> {
                                    mGlobal.mToken = response.data?.token
                                    offline.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                        mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                        mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                    }
                                    // Here getLicence gets no success listener, so this branch
                                    // reports success itself. resp.data is the file path
                                    // getLicence read on entry.
                                    val resp = getLicence(activity, product.id, licenceListener, product)
                                    licenceSuccessListener?.invoke(product, resp.data ?: "")
                                }
                                Response.Status.ERROR -> {
                                    // Only ERROR reports 102; any other status falls into the else
                                    // branch and does nothing.
                                    errorListener?.invoke(102)
                                }
                                else -> ""
                            }
                        }
                    }) ?: productViewModel.getProductContentsById(product.id, false) { chapters ->
                        productViewModel.getEpubChapterOffline(product.id)?.let { chapterTemp ->
                            productViewModel.getProductTokenOffline(chapterTemp.productId, chapterTemp.id, "NCG")?.let { productToken ->
                                mGlobal.mToken = productToken.token
                                // The paths now come from the chapter re-read after the refresh,
                                // not from the earlier offline chapter.
                                chapterTemp.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                    mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                    mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                }
                                val resp = getLicence(activity, productToken.productId, licenceListener, product)
                                licenceSuccessListener?.invoke(product, resp.data ?: "")
                            } ?: productViewModel.getProductToken(product.id, offline.id, "NCG", object : GetProductTokenListener {
                                override fun getProductToken(response: Response<ProductToken>) {
                                    // Unlike the outer server request, an ERROR status here falls
                                    // into the else branch and reports nothing.
                                    when (response.status) {
                                        Response.Status.SUCCESS -> {
                                            mGlobal.mToken = response.data?.token
                                            chapterTemp.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                                mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                                mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                            }
                                            val resp = getLicence(activity, product.id, licenceListener, product)
                                            licenceSuccessListener?.invoke(product, resp.data ?: "")
                                        }
                                        else -> ""
                                    }
                                }
                            })
                        }
                    }
                } else {
                    // The file missing from disk gives 101 even when a token could be obtained,
                    // and no download is started.
                    errorListener?.invoke(101)
                }
            }
        } ?: productViewModel.getProductContentsById(product.id, false) { chapters ->
            val chapter = chapters.firstOrNull {
                // The type match is an exact, case-sensitive string comparison.
                it.type == "Epub"
            }
            // The file check uses the refreshed chapter's URL, while the token lookup below still
            // uses chapterOffline from before the refresh.
            chapter?.urls?.get(0)?.url?.let { url ->
                if (checkIfFileExists(getDownloadPath(getFilenameFromFilePath(url)))) {
                    // When chapterOffline was null, this falls through to a second refresh, which
                    // reads the chapter again from the offline store.
                    chapterOffline?.let { offline ->
                        productViewModel.getProductTokenOffline(offline.productId, offline.id, "NCG")?.let { productToken ->
                            mGlobal.mToken = productToken.token
                            offline.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                            }
                            val resp = getLicence(activity, productToken.productId, licenceListener, product)
                            licenceSuccessListener?.invoke(product, resp.data ?: "")
                        } ?: productViewModel.getProductToken(product.id, offline.id, "NCG", object : GetProductTokenListener {
                            override fun getProductToken(response: Response<ProductToken>) {
                                when (response.status) {
                                    Response.Status.SUCCESS -> {
                                        mGlobal.mToken = response.data?.token
                                        offline.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                            mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                            mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                        }
                                        val resp = getLicence(activity, product.id, licenceListener, product)
                                        licenceSuccessListener?.invoke(product, resp.data ?: "")
                                    }
                                    else -> ""
                                }
                            }
                        })
                    } ?: productViewModel.getProductContentsById(product.id, false) { chaps ->
                        productViewModel.getEpubChapterOffline(product.id)?.let { chapterTemp ->
                            productViewModel.getProductTokenOffline(chapterTemp.productId, chapterTemp.id, "NCG")?.let { productToken ->
                                mGlobal.mToken = productToken.token
                                chapterTemp.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                    mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                    mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                }
                                val resp = getLicence(activity, productToken.productId, licenceListener, product)
                                licenceSuccessListener?.invoke(product, resp.data ?: "")
                            } ?: productViewModel.getProductToken(product.id, chapterTemp.id, "NCG", object : GetProductTokenListener {
                                // This server request uses the re-read chapter's id rather than
                                // the earlier offline chapter's id.
                                override fun getProductToken(response: Response<ProductToken>) {
                                    when (response.status) {
                                        Response.Status.SUCCESS -> {
                                            mGlobal.mToken = response.data?.token
                                            chapterTemp.urls?.get(0)?.url?.replace("stream.mpd", "")?.let {
                                                mGlobal.mNcgFilePath = DemoLibrary.getItemPath(it)
                                                mGlobal.mNcgFileDownloadPath = DemoLibrary.getItemPath(it)
                                            }
                                            val resp = getLicence(activity, product.id, licenceListener, product)
                                            licenceSuccessListener?.invoke(product, resp.data ?: "")
                                        }
                                        else -> ""
                                    }
                                }
                            })
                        }
                    }
                } else {
                    // As above, a missing file yields 101 without any token or licence work.
                    errorListener?.invoke(101)
                }
            }
        }
    }

    /**
     * The caller must have set mGlobal.mNcgFilePath and mGlobal.mToken first, and activity must be
     * a MainActivity. A null product skips all licence work and returns only the path. Token
     * errors from the NCG SDK may restart the whole open through tryToOpen.
     */
    private fun getLicence(
        activity: Activity,
        product: String?,
        licenceListener: ((Boolean) -> Unit)? = null,
        library: Library,
        licenceSuccessListener: ((Library, String) -> Unit)? = null,
        ): Response<String> {
        Log.d("TAG", "tryToOpen: getLicence: 1")
        val ncg2sdk = Ncg2SdkWrapper.getInstance()
        // The path is captured before any later change, and this captured value is what the method
        // returns.
        val filePath = mGlobal.mNcgFilePath
        // the licence request runs on the calling thread
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitNetwork().build())
        var token: String? = null
        try {
            if (product != null) {
                // The chapter is read here so its id can be used in a token refresh if acquisition
                // later reports ERROR_REFRESH.
                val chapter = productViewModel.getEpubChapterOffline(product)
                mGlobal.mNcgFileDownloadPath = mGlobal.mNcgFilePath
                (activity as MainActivity).ncg()
                // A licence that is already valid skips the token and network steps entirely and
                // goes straight to the success report.
                if (!ncg2sdk.ncgAgent.isLicenseValid(mGlobal.mNcgFilePath)) {
                    // Without connectivity only a dialog is shown; no listener is called, and the
                    // caller still receives the path.
                    if (!productViewModel.checkConnectivity()) {
                        activity.showErrorDialog("خطای اتصال", "لطفا وضعیت اینترنت خود را بررسی کنید")
                    } else {
                        Log.d("TAG", "tryToOpen: getLicence: 2")
                        token = mGlobal.mToken
                        val acquireLicenseByTokenTask = AcquireLicenseByTokenTask(
                            activity,
                            "",
                            token,
                            object : AcquireLicenseByTokenTask.ExecuteFinishListener {
                                // Both listeners run for either status value: licenceListener gets
                                // the flag, and the success listener gets the current mGlobal
                                // path.
                                override fun onFinish(status: Boolean) {
                                    Log.d("TAG", "getProductToken: repoinseToken: finish")
                                    licenceListener?.invoke(status)
                                    licenceSuccessListener?.invoke(library, mGlobal.mNcgFilePath)
                                }

                                override fun onTokenError(pallyconResponse: PallyconResponse<*>?) {
                                    Log.d("TAG", "getProductToken: repoinseToken: ${pallyconResponse?.status}")
                                    // Only ERROR_REFRESH gets a new token and reopens the item;
                                    // every other token error reports false to licenceListener.
                                    if (pallyconResponse?.status == PallyconResponse.PallyconStatus.ERROR_REFRESH) {
                                        productViewModel.getProductToken(product, chapter?.id ?: "", "NCG", object : GetProductTokenListener {
                                            override fun getProductToken(response: Response<ProductToken>) {
                                                when (response.status) {
                                                    Response.Status.SUCCESS -> {
                                                        tryToOpen(library)
                                                    }

                                                    Response.Status.ERROR -> {
                                                        errorListener?.invoke(102)
                                                    }
                                                    else -> ""
                                                }
                                            }
                                        })
                                    } else
                                        licenceListener?.invoke(false)
                                }

                            }
                        )
                        // The result arrives through the listener above, not through the value
                        // returned by this method.
                        acquireLicenseByTokenTask.execute()
                    }
                } else {
                    // The success report uses the current mGlobal path, which equals the captured
                    // path unless ncg() changed it.
                    licenceSuccessListener?.invoke(library, mGlobal.mNcgFilePath)
                }
            }
        } catch (e: Ncg2ServerResponseErrorException) {
            e.printStackTrace()
            Log.d("TAG", "getLicence: token: error1: $e")
            Response.error<String>(e.toString())
        } catch (e: Ncg2HttpException) {
            e.printStackTrace()
            Log.d("TAG", "getLicence: token: error2: $e")
            Response.error<String>(e.toString())
        } catch (e: Ncg2Exception) {
            Log.d("TAG", "getLicence: token: error3: $e")
            Response.error<String>(e.toString())
            // The listener passed here is empty, so only the returned chapter matters. If it is
            // non-null, a new NCG token is requested and the item reopened; ERROR reports 102.
            productViewModel.getProductEpub(product ?: "", object : GetProductEpubListener {
                override fun getProductEpub(response: Response<Chapter>) {
                }
            })?.let {
                productViewModel.getProductToken(product ?: "", it.id, "NCG", object : GetProductTokenListener {
                    override fun getProductToken(response: Response<ProductToken>) {
                        when (response.status) {
                            Response.Status.SUCCESS -> {
                                tryToOpen(library)
                            }
                            Response.Status.ERROR -> {
                                errorListener?.invoke(102)
                            }
                            else -> ""
                        }
                    }
                })
            }
        }

        // Whatever branch ran above, the method returns the path captured on entry.
        return Response.success(filePath)
    }

    /**
     * The download folder is created on first use, so the returned path always has an existing
     * parent folder up to the download folder.
     */
    private fun getDownloadPath(filename: String): String {
        val downloadFolderPath = getDownloadPathUrl()
        val downloadFolder = downloadFolderPath
        val downloadFolderPath2 = downloadFolderPath
        if (!DemoLibrary.checkIfFileExists(downloadFolder)) {
            DemoLibrary.mkdir(downloadFolderPath2)
        }
        // The name given here has already been reduced to its last two segments by the local
        // helper.
        return downloadFolderPath + File.separator + DemoLibrary.getFilenameFromFilePath(filename)
    }

    private fun checkIfFileExists(filePath: String?): Boolean {
        // A null path counts as not existing rather than throwing.
        return File(filePath ?: return false).exists()
    }

    private fun getDownloadPathUrl(): String {
        // All NCG downloads share this single folder under the base path.
        return DemoLibrary.getBasePath() + "/ncg/download"
    }

    private fun getFilenameFromFilePath(filePath: String): String {
        // Backslashes are normalised first, so C:\x\abc\stream.mpd is split like
        // C:/x/abc/stream.mpd.
        val path = filePath.replace('\\', '/')
        val parsePath = path.split("/")
        if (parsePath.size >= 2) {
            // Continuing that example, the parts C:, x, abc, stream.mpd give abc/stream.mpd. A
            // trailing slash, as in a/b/, gives b/ because the last part is empty.
            return parsePath[parsePath.size - 2] + "/" + parsePath[parsePath.size - 1]
        }
        // A path with no slash, such as stream.mpd, has one part and is returned unchanged.
        return path
    }
}
