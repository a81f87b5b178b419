package com.elvotec.kris.easyrent.event;

/*
* 发布活动成功
* */
public class PublicActivitySuccessEvent {
}
