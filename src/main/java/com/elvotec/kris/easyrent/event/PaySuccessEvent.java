package com.elvotec.kris.easyrent.event;

/*
* 支付成功
* */
public class PaySuccessEvent {
}
