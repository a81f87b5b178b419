package com.elvotec.kris.easyrent.event;

//退出登录
public class LogOutEvent {
}
