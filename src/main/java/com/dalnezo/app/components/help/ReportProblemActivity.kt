/*
 * Collects a problem report and sends it through the view model, either for the order passed in
 * the intent or as a general report that needs a scanned station code and a problem picked from a
 * menu. An optional photo goes from the camera or album to a square crop, and the crop's URI is
 * kept in clippedUri. On submit, a chosen photo is compressed first and then sent as a multipart
 * image alongside text fields. Without a photo, the text fields are sent straight away. Launcher
 * callbacks and submit share stationId, problemNo, rawUri and clippedUri. The view model's result
 * either replaces the form with a success fragment or shows the error.
 */
package com.dalnezo.app.components.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalnezo.app.R
import com.dalnezo.app.components.adapter.ProblemAdapter
import com.dalnezo.app.components.base.BaseBindingActivity
import com.dalnezo.app.components.fragment.SuccessFragment
import com.dalnezo.app.components.scan.QRCodeActivity
import com.dalnezo.app.databinding.ActivityReportProblemBinding
import com.dalnezo.app.model.OrderProblemModel
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.utils.FilesUtils
import com.dalnezo.app.utils.PermissionUtil
import com.dalnezo.app.viewmodel.ReportProblemViewModel
import com.king.camera.scan.CameraScan
import com.kongzue.dialog.v3.BottomMenu
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ReportProblemActivity : BaseBindingActivity<ActivityReportProblemBinding>(), View.OnClickListener {

    companion object {
        const val TAG = "ReportProblemActivity"

        const val EXTRA_ORDER = "com.dalnezo.extra.order"

        fun getIntent(context: Context, model: OrderProblemModel): Intent {
            val intent = Intent(context, ReportProblemActivity::class.java)
            intent.putExtra(EXTRA_ORDER, model)
            return intent
        }
    }

    val viewModel: ReportProblemViewModel by lazy {
        ViewModelProvider(this).get(ReportProblemViewModel::class.java)
    }

    /**
     * Keeps only the text after the last slash of the scan result, so a result like "a/b/ST123"
     * shows and stores "ST123", and a result without a slash is kept whole. Like the other
     * launchers, it is registered as a property initializer so it exists before the activity
     * starts, as the Activity Result API requires.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && !ObjectUtils.isEmpty(result.data)) {
            val res = result.data?.let { CameraScan.parseScanResult(it) }
            if (!res.isNullOrEmpty()) {
                val arr = res.split("/")
                if (arr.isNotEmpty()) {
                    val stationId = arr[arr.size - 1]
                    binding.reportTvQrCode.text = stationId
                    this.stationId = stationId
                }
            }
        }
    }
    /**
     * The camera result only says whether a picture was taken. When one was, the crop reads the
     * photo back through rawUri, which was set to the same file in openCamera before launch.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) clipPhoto(rawUri)
    }
    /**
     * The picked image's URI goes straight to cropping; clipPhoto returns early if the result
     * carries no data URI.
     */
    private val albumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            clipPhoto(result.data?.data)
        }
    }
    /**
     * UCrop.getOutput returns the destination URI that clipPhoto set. Storing it in clippedUri is
     * what makes submit compress and attach a photo, and a later crop simply overwrites it.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val uri = UCrop.getOutput(it)
                Glide.with(this).load(uri).into(binding.reportIvThumbnail)
                binding.reportIvSelect.visibility = View.GONE
                binding.reportIvThumbnail.visibility = View.VISIBLE
                clippedUri = uri
            }
        }
    }

    /**
     * A non-null orderProblemModel switches submitProblem into order mode.
     */
    private var orderProblemModel: OrderProblemModel? = null
    private var stationId: String? = null
    /**
     * Stays 0 until a menu item is picked, then holds 1 to 5.
     */
    private var problemNo = 0
    /**
     * File URI of the camera's target file, read again by the camera callback to start cropping.
     */
    private var rawUri: Uri? = null
    private var clippedUri: Uri? = null

    override fun loadView() {
        setToolbarTitle(R.string.toolbar_report_problem_title)

        binding.reportIvSelect.setOnClickListener(this)
        binding.reportIvThumbnail.setOnClickListener(this)
        binding.reportTvQrCode.setOnClickListener(this)
        binding.reportTvProblem.setOnClickListener(this)
        binding.reportBtnSubmit.setOnClickListener(this)

        // Loading is dismissed on every result, whether or not a loading dialog was shown for this
        // request.
        viewModel.liveData.observe(this) {
            DialogUtil.dismissLoading()
            if (it.isSuccess) {
                showSuccessView()
            } else {
                ToastUtils.showLong(it.errorMsg)
            }
        }
    }

    override fun loadData() {
        // When an order is passed in, the views in binding.group are hidden and the order supplies
        // the order id and question number.
        val model = intent.getParcelableExtra<OrderProblemModel>(EXTRA_ORDER)
        if (model != null) {
            orderProblemModel = model
            binding.group.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.report_iv_select,
            R.id.report_iv_thumbnail -> showAddPhotosDialog()
            R.id.report_btn_submit -> submitProblem()
            R.id.btn_return -> finish()
            R.id.report_tv_qr_code -> scanQRCode()
            R.id.report_tv_problem -> showProblemListDialog()
            else -> {}
        }
    }

    private fun submitProblem() {
        val description = binding.reportEtDesc.text.toString()
        if (orderProblemModel != null) {
            // In order mode, question number "5" needs a description; other numbers may be sent
            // with an empty one.
            if (orderProblemModel!!.questionNo == "5" && description.isEmpty()) {
                ToastUtils.showLong(R.string.err_no_desc)
            } else {
                if (clippedUri == null) {
                    reportProblem(orderProblemModel!!.orderId, null,
                            orderProblemModel!!.questionNo,
                            description, null)
                } else {
                    // The request is sent later from compressImage's onSuccess, which rebuilds the
                    // fields itself.
                    compressImage(clippedUri)
                }
            }
        } else {
            // 常规问题反馈
            val qrCode = binding.reportTvQrCode.text
            // This checks the text shown on screen, which only the scan callback sets, rather than
            // stationId.
            if (qrCode.isEmpty()) {
                ToastUtils.showLong(R.string.err_not_scan_qrcode)
                return
            }
            val problem = binding.reportTvProblem.text
            if (problem.isEmpty()) {
                ToastUtils.showLong(R.string.err_not_select_question)
                return
            }
            // Problem 5, the last menu entry, needs a description, just as in order mode.
            if (problemNo == 5 && description.isEmpty()) {
                ToastUtils.showLong(R.string.err_no_desc)
                return
            }
            if (clippedUri == null) {
                reportProblem(null, stationId, problemNo.toString(), description,
                        null)
            } else {
                compressImage(clippedUri)
            }
        }
    }

    private fun showProblemListDialog() {
        val list = arrayOf(getString(R.string.problem_menu_1),
                getString(R.string.problem_menu_2),
                getString(R.string.problem_menu_3),
                getString(R.string.problem_menu_4),
                getString(R.string.problem_menu_5))

        // The menu index is zero-based, so picking the third entry shows list[2] and sets
        // problemNo to 3, which is later sent as the "type" field.
        BottomMenu.show(this, ProblemAdapter(this)) { _, index ->
            binding.reportTvProblem.text = list[index]
            problemNo = index + 1
        }
                .setCancelButtonText(R.string.common_cancel)
    }

    private fun showAddPhotosDialog() {
        val items: Array<CharSequence> = arrayOf(getString(R.string.item_camera),
                getString(R.string.item_album))

        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.title_add_pic)
                .setItems(items) { _, which ->
                    if (which == 0) {
                        openCamera()
                    } else if (which == 1) {
                        openAlbum()
                    }
                }
                .create()
        dialog.show()
    }

    private fun scanQRCode() {
        PermissionUtil.requestCameraPermission(this) {
            val intent = Intent(this, QRCodeActivity::class.java)
            scanLauncher.launch(intent)
        }
    }

    private fun openAlbum() {
        PermissionUtil.requestCameraAndStoragePermission(this) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            albumLauncher.launch(intent)
        }
    }

    private fun openCamera() {
        PermissionUtil.requestCameraAndStoragePermission(this) {
            val tempFile = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg")
            rawUri = Uri.fromFile(tempFile)
            val uri = FileProvider.getUriForFile(this, "${AppUtils.getAppPackageName()}.fileprovider", tempFile)
            cameraLauncher.launch(uri)
        }
    }

    private fun clipPhoto(uri: Uri?) {
        if (uri == null) {
            return
        }
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarTitle("")
        // Each crop writes to a new timestamped file in the cache directory, and the 1:1 ratio
        // makes every result square.
        val destFile = File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        val intent = UCrop.of(uri, Uri.fromFile(destFile))
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .getIntent(this)
        cropLauncher.launch(intent)
    }

    private fun compressImage(uri: Uri?) {
        if (uri == null) {
            ToastUtils.showLong("No image can be compressed")
            return
        }
        DialogUtil.showLoading()
        // With ignoreBy(500), Luban leaves images under 500 KB uncompressed, and the filter keeps
        // empty paths and GIFs out of compression.
        Luban.with(this)
                .load(uri)
                .ignoreBy(500)
                .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).endsWith(".gif")) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        val rentNo = orderProblemModel?.orderId
                        val qrCode = stationId
                        // In order mode the order's question number is used; otherwise the menu
                        // choice is used. rentNo is null for general reports.
                        val type = orderProblemModel?.questionNo ?: problemNo.toString()
                        // The description is read again when compression finishes, so edits made
                        // meanwhile are included.
                        val desc = binding.reportEtDesc.text.toString()
                        reportProblem(rentNo, qrCode, type, desc, file)
                    }

                    override fun onError(e: Throwable) {
                        // The loading dialog must be closed here, because no request is made and
                        // the live-data observer never runs.
                        DialogUtil.dismissLoading()
                        ToastUtils.showShort("Compress image error:" + e.message)
                        e.printStackTrace()
                    }
                }).launch()
    }

    fun reportProblem(rentNo: String?, qrCode: String?,
                      type: String, desc: String, file: File?) {
        // The photo becomes a form part named "image", carrying the compressed file's own name;
        // without a photo the part stays null.
        var part: MultipartBody.Part? = null
        if (file != null) {
            val body = file.asRequestBody("image/*".toMediaType())
            part = MultipartBody.Part.createFormData("image", file.name, body)
        }
        val map = HashMap<String, RequestBody>()
        FilesUtils.putRequestBodyMap(map, "rent_no", rentNo)
        FilesUtils.putRequestBodyMap(map, "qr_code", qrCode)
        FilesUtils.putRequestBodyMap(map, "type", type)
        FilesUtils.putRequestBodyMap(map, "desc", desc)
        viewModel.reportProblem(map, part)
    }

    private fun showSuccessView() {
        // Clears the base layout's frame container before adding the fragment, so the success view
        // replaces the form instead of sitting over it.
        baseBinding.frameLayout.removeAllViews()
        val fragment = SuccessFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, fragment)
                .commit()
    }

}
