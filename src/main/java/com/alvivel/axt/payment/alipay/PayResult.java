package com.alvivel.axt.payment.alipay;
public class PayResult {}
