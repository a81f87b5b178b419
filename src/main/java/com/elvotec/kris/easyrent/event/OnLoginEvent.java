package com.elvotec.kris.easyrent.event;

//登录
public class OnLoginEvent {
}
