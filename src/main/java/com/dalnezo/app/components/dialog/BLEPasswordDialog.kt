/*
 * Shows a six-character BLE password one character per text view. newInstance stores the password
 * in the fragment arguments and onCreate reads it back. onViewCreated fills the six views through
 * the view binding. The binding is valid only between onCreateView and onDestroyView. show uses
 * the same reflective flag setting and state-loss commit as the other dialogs here.
 */
package com.dalnezo.app.components.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnezo.app.databinding.DialogBlePasswordsBinding

class BLEPasswordDialog:DialogFragment() {

    companion object {

        private const val EXTRA_PASSWORDS = "extra.ble_password_dialog.passwords"
        fun newInstance(passwords: String): BLEPasswordDialog {
            val fragment = BLEPasswordDialog()
            val bundle = Bundle()
            bundle.putString(EXTRA_PASSWORDS, passwords)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when there are no arguments or no value under the key, and then no text is set.
     */
    private var passwords: String? = null

    private var _binding: DialogBlePasswordsBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            passwords = it.getString(EXTRA_PASSWORDS)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view tree while the fragment itself may live on.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogBlePasswordsBinding.inflate(inflater, container, false)
        // The safe calls skip the background change when no dialog exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    /**
     * Sets mDismissed to false and mShownByMe to true by reflection, only printing any failure. It
     * then commits with state loss allowed, so showing after the host saved state does not throw.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField[this@BLEPasswordDialog] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this@BLEPasswordDialog] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this@BLEPasswordDialog, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initView(rootView)
    }

    private fun initView(rootView: View) {
        passwords?.let {
            val textViews = listOf(binding.tvPassword1, binding.tvPassword2, binding.tvPassword3, binding.tvPassword4, binding.tvPassword5, binding.tvPassword6)
            // Only a string of exactly six characters is shown. For example, "482913" puts "4" in
            // tvPassword1 through "3" in tvPassword6, while "48291" leaves all views at their
            // layout text.
            if (it.length == 6) {
                textViews.forEachIndexed { index, textView ->
                    textView.text = it[index].toString()
                }
            }
        }

    }
}
