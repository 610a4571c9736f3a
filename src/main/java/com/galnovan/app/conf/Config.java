package com.galnovan.app.conf;

/**
 * 配置模型基类，server.xml中每个配置段对应一个子类
 *
 */
public abstract class Config {

}
