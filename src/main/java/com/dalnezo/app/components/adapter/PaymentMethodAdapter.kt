/*
 * Binds one mixed wallet list into rows built from five layouts: saved bank cards, a cash balance,
 * coupons, and header and footer rows that carry a title string resource. Each WalletItemEntity's
 * view type picks the layout registered in init. convert then casts the entity's data to the model
 * that type expects, so an item whose data does not match its type fails with a ClassCastException
 * when it is bound. Only the cash row reacts to a tap, by opening WalletsActivity.
 */
package com.dalnezo.app.components.adapter

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.viewbinding.brvah.getBinding
import com.dalnezo.app.R
import com.dalnezo.app.components.payment.WalletsActivity
import com.dalnezo.app.databinding.CreditLayoutBinding
import com.dalnezo.app.databinding.FooterAddPaymentMethodBinding
import com.dalnezo.app.databinding.HeaderPaymentBinding
import com.dalnezo.app.databinding.ItemBankCardBinding
import com.dalnezo.app.databinding.ItemCouponBinding
import com.dalnezo.app.model.BankCardModel
import com.dalnezo.app.model.CashModel
import com.dalnezo.app.model.CouponModel
import com.dalnezo.app.model.CouponType
import com.dalnezo.app.model.FooterModel
import com.dalnezo.app.model.HeaderModel
import com.dalnezo.app.model.WalletItemEntity
import com.dalnezo.app.utils.CardUtils
import com.dalnezo.app.utils.CurrencyUtils
import com.dalnezo.app.utils.DateUtils
import com.dalnezo.app.utils.LanguageUtil
import com.dalnezo.app.utils.NumberUtils

/**
 * Passing null starts the adapter with no items, so the list is empty until data is given to it.
 */
class PaymentMethodAdapter : BaseMultiItemQuickAdapter<WalletItemEntity, BaseViewHolder>(null) {

    // View types: 0 bank card, 1 cash, 2 coupon, -1 header, -2 footer
    init {
        // convert handles exactly these five types, and the binding class used in each branch must
        // match the layout registered here for that type.
        addItemType(WalletItemEntity.VIEW_TYPE_PAYMENT_METHOD, R.layout.item_bank_card)
        addItemType(WalletItemEntity.VIEW_TYPE_COUPON, R.layout.item_coupon)
        addItemType(WalletItemEntity.VIEW_TYPE_CREDIT, R.layout.credit_layout)
        addItemType(WalletItemEntity.VIEW_TYPE_HEADER, R.layout.header_payment)
        addItemType(WalletItemEntity.VIEW_TYPE_FOOTER, R.layout.footer_add_payment_method)
    }


    override fun convert(holder: BaseViewHolder, item: WalletItemEntity) {
        when (holder.itemViewType) {
            WalletItemEntity.VIEW_TYPE_PAYMENT_METHOD -> {
                val binding = holder.getBinding(ItemBankCardBinding::bind)
                val bankCard = item.data as BankCardModel
                binding.tvCreditCardLast4.text = CardUtils.maskedCardNumber(bankCard.last4)
                binding.imgCardLogo.setImageResource(CardUtils.cardLogoFromBrand(bankCard.brand))
                // Only an explicit true shows the badge, while false or null hides it. INVISIBLE
                // rather than GONE keeps the badge's space, so rows stay the same width.
                binding.tvDefault.visibility = if (bankCard.isDefault == true) View.VISIBLE else View.INVISIBLE
            }

            WalletItemEntity.VIEW_TYPE_CREDIT -> {
                val binding = holder.getBinding(CreditLayoutBinding::bind)
                val cashModel = item.data as CashModel
                binding.creditLabelCash.text = context.getString(R.string.common_cash, "VoltHarbor")
                binding.creditsTvCash.text = CurrencyUtils.formattedCurrency(cashModel.cash)
                // The listener is set again on every bind, and each new one replaces the old one
                // rather than adding to it.
                binding.root.setOnClickListener {
                    ActivityUtils.startActivity(WalletsActivity::class.java)
                }
            }

            WalletItemEntity.VIEW_TYPE_COUPON -> {
                val binding = holder.getBinding(ItemCouponBinding::bind)
                val couponModel = item.data as CouponModel
                // expire_type is compared as a string, so only "1" shows a range of two yyyy.MM.dd
                // dates joined by a hyphen, made from start and end. Any other value, including
                // null, shows the permanent text.
                if (couponModel.expire_type == "1") {
                    binding.textViewExpiredTime.text = String.format(
                        "%s-%s",
                        DateUtils.format(NumberUtils.toLong(couponModel.start), "yyyy.MM.dd"),
                        DateUtils.format(NumberUtils.toLong(couponModel.end), "yyyy.MM.dd"))
                } else {
                    binding.textViewExpiredTime.setText(R.string.tv_coupon_time_permanent)
                }
                // A coupon type other than the three below sets no name text in this bind.
                when (couponModel.type) {
                    CouponType.Time -> {
                        // The discount value is passed to the format as a float, so a value of
                        // "30" becomes 30.0.
                        binding.textViewCouponName.text =
                            context.getString(R.string.tv_coupon_name_minute, NumberUtils.toFloat(couponModel.discount_value))
                    }

                    CouponType.Money -> {
                        binding.textViewCouponName.text =
                            context.getString(
                                R.string.tv_coupon_name_money,
                                CurrencyUtils.formattedCurrency(couponModel.discount_value)
                            )
                    }

                    CouponType.Discount -> {
                        // In the "zh" locale the value is converted before display. For example,
                        // discount_value "20" gives (100 - 20) / 10 = 8.0, while other locales
                        // show 20.0 unchanged.
                        val discount = if ("zh" == LanguageUtil.getCurrentLocale()) {
                            (100 - NumberUtils.toFloat(couponModel.discount_value)) / 10f
                        } else {
                            NumberUtils.toFloat(couponModel.discount_value)
                        }
                        binding.textViewCouponName.text =
                            context.getString(
                                R.string.tv_coupon_name_discount,
                                discount
                            )
                    }

                    else -> {}
                }
                binding.root.setOnClickListener {
                }
            }


            // The header and footer rows hold string resource ids, which setText(Int) resolves
            // against the app's resources.
            WalletItemEntity.VIEW_TYPE_HEADER -> {
                val binding = holder.getBinding(HeaderPaymentBinding::bind)
                val header = item.data as HeaderModel
                binding.headerPaymentTv.setText(header.titleRes)
            }

            WalletItemEntity.VIEW_TYPE_FOOTER -> {
                val binding = holder.getBinding(FooterAddPaymentMethodBinding::bind)
                val footer = item.data as FooterModel
                binding.footerPaymentTv.setText(footer.titleRes)
            }

        }
    }
}
