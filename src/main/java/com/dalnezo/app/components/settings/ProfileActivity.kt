/*
 * Lets the user edit the first and last name held by UserManager, and delete the account. When
 * started with the Key_need_fill_phone_num extra set, it also asks for a phone number and blocks
 * leaving. The update button calls updateProfile, which checks the input, shows a loading dialog
 * and calls a UserInfoViewModel method. The profileLiveData observer then closes the dialog, saves
 * the names into the cached user, posts UpdateProfileEvent and finishes. Delete goes through a
 * confirm dialog to AccountViewModel, whose observer logs out. The activity is itself the
 * TextWatcher for both name fields and turns the update button on or off.
 */
package com.dalnezo.app.components.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalnezo.app.R
import com.dalnezo.app.databinding.ActivityProfileBinding
import com.dalnezo.app.event.UpdateProfileEvent
import com.dalnezo.app.managers.UserManager
import com.dalnezo.app.utils.DialogUtil
import com.dalnezo.app.viewmodel.AccountViewModel
import com.dalnezo.app.viewmodel.UserInfoViewModel
import org.greenrobot.eventbus.EventBus

class ProfileActivity : AppCompatActivity(), TextWatcher {
    val binding: ActivityProfileBinding by lazy {
        ActivityProfileBinding.inflate(layoutInflater)
    }

    val viewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    private lateinit var backPressedCallback: OnBackPressedCallback

    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    /**
     * Set once in onCreate from the intent extra. It controls the toolbar icon, back handling,
     * whether the phone fields show, and which edit method updateProfile calls.
     */
    private var needFillPhoneNum = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        needFillPhoneNum = intent.getBooleanExtra("Key_need_fill_phone_num", false)
        if (needFillPhoneNum) {
            // Removing the navigation icon takes away the toolbar's finish() route, so the user
            // can't leave before giving a phone number.
            binding.toolbarProfile.navigationIcon = null
        }

        // When needFillPhoneNum is true, the callback stays enabled and does nothing, so back
        // presses are swallowed. Otherwise it disables itself and dispatches again, so the default
        // back handling runs and closes the screen.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!needFillPhoneNum) {
                    // 关闭拦截并调用系统返回
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.common_color_white))
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbarProfile)

        binding.toolbarProfile.setNavigationOnClickListener {
            finish()
        }

        // 获取用户信息并显示
        UserManager.getUser()?.let { user ->
            binding.editTextFirstName.setText(user.firstName)
            // Puts the cursor at the end of the prefilled first name.
            binding.editTextFirstName.setSelection(user.firstName.length)
            // The watchers are added only after setText, so filling the fields doesn't call
            // onTextChanged and the button starts enabled.
            binding.editTextFirstName.addTextChangedListener(this)

            binding.editTextSurname.setText(user.lastName)
            binding.editTextSurname.addTextChangedListener(this)

            // An account with no email hides both the email label and its field, instead of
            // showing an empty read-only box.
            if (user.email.isNullOrEmpty()) {
                binding.textView10.visibility = View.GONE
                binding.editTextEmail.visibility = View.GONE
            } else {
                binding.editTextEmail.setText(user.email)
            }

            if (needFillPhoneNum) {
                binding.profilePhoneTitle.visibility = View.VISIBLE
                binding.layoutPhoneInput.visibility = View.VISIBLE
            } else {
                binding.profilePhoneTitle.visibility = View.GONE
                binding.layoutPhoneInput.visibility = View.GONE
            }
        }

        // Email输入框设置为不可编辑
        binding.editTextEmail.isEnabled = false

        binding.buttonUpdateProfile.setOnClickListener {
            updateProfile()
        }
        // The button starts enabled; onTextChanged disables it once an edit brings the names back
        // to their saved values.
        binding.buttonUpdateProfile.isEnabled = true
        binding.btnDeleteAccount.setOnClickListener {
            showConfirmDeleteAccountDialog()
        }

        // Answers both editProfile and editProfileWithEmail. On success, the field text is copied
        // into the cached user because the result itself is only checked for success or error.
        viewModel.profileLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess) {
                val user = UserManager.getUser()?.also {
                    it.firstName = binding.editTextFirstName.text.toString()
                    it.lastName = binding.editTextSurname.text.toString()
                }
                UserManager.storeUser(user)
                EventBus.getDefault().post(UpdateProfileEvent())
                finish()
            } else {
                ToastUtils.showLong(result.errorMsg)
            }
        }
        // On success the app logs out through UserManager.logOut(true); on failure the error
        // message is shown and the screen stays open.
        accountViewModel.deleteAccountLiveData.observe(this) { result ->
            DialogUtil.dismissLoading()
            if (result.isSuccess) {
                UserManager.logOut(true)
            } else {
                ToastUtils.showLong(result.errorMsg)
            }
        }

        if(needFillPhoneNum) {
            // The hint is shown one second (1000 ms) after onCreate on the main looper, not right
            // away.
            Handler(Looper.getMainLooper()).postDelayed({
                ToastUtils.showShort("Need to improve personal information")
            }, 1000)
        }


    }

    private fun updateProfile() {
        val firstName = binding.editTextFirstName.text.toString()
        val lastName = binding.editTextSurname.text.toString()

        // If this check fails, checkInputAvailable shows its own toast first, and then this method
        // shows the generic name toast as well.
        if (checkInputAvailable(firstName, lastName)) {
            if (needFillPhoneNum) {
                val phone = binding.loginEtPhone.text.toString()
                val countryCode = binding.countryCodePicker.selectedCountryCode

                // The phone must be non-blank and digits only. "5551234" passes, while "+555" or
                // "555 1234" fail on the '+' or the space.
                if (phone.isBlank() || !phone.all { it.isDigit() }) {
                    ToastUtils.showShort("Phone number is required and must be numeric")
                    return
                }

                DialogUtil.showLoading(this)
                // Only this branch sends the phone and the picker's country code. The other branch
                // sends null in the third argument.
                viewModel.editProfileWithEmail(firstName, lastName,phone,countryCode)
            } else {
                DialogUtil.showLoading(this)
                viewModel.editProfile(firstName, lastName,null)
            }
        } else {
            ToastUtils.showShort("Name is required to continue")
        }
    }

    /**
     * 提交前输入内容校验
     */
    private fun checkInputAvailable(firstName: String, lastName: String): Boolean {
        // The first name is checked before the last name, so when both are empty only the
        // first-name error appears.
        if (ObjectUtils.isEmpty(firstName)) {
            ToastUtils.showLong(R.string.err_first_name_empty)
            return false
        }
        if (TextUtils.isEmpty(lastName)) {
            ToastUtils.showLong(R.string.err_last_name_empty)
            return false
        }
        return true
    }

    /**
     * 校验修改内容
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Takes the first two destructured components of the cached user as the saved names. If
        // there is no user, the button state is left as it is.
        val user = UserManager.getUser() ?: return
        val (savedFirstName, savedLastName) = user
        val firstName = binding.editTextFirstName.text.toString()
        val lastName = binding.editTextSurname.text.toString()

        // Unchanged names disable the button. For changed names, both must be non-empty. For
        // example, clearing the surname disables it, and typing a new one enables it again.
        if (firstName == savedFirstName && lastName == savedLastName) {
            binding.buttonUpdateProfile.isEnabled = false
        } else {
            binding.buttonUpdateProfile.isEnabled =
                firstName.isNotEmpty() && lastName.isNotEmpty()
        }
    }

    private fun showConfirmDeleteAccountDialog() {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(R.string.common_alert)
            .setMessage(R.string.msg_delete_account)
            .setPositiveButton(R.string.btn_confirm_delete_account) { _, _ ->
                deleteAccount()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
            }
            .show()
    }

    /**
     * The loading dialog shown here is closed by the deleteAccountLiveData observer when the
     * result arrives.
     */
    private fun deleteAccount() {
        DialogUtil.showLoading(this)
        accountViewModel.deleteAccount()
    }

    /**
     * Only onTextChanged is needed; the other two TextWatcher callbacks are empty.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}


}
