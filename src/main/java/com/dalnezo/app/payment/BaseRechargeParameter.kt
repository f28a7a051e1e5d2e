package com.dalnezo.app.payment

// 构造每种充值方式所需的参数
open class BaseRechargeParameter()
