package com.galnovan.core.db;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO 行为的基类
 */
public class BaseDAO extends HibernateDaoSupport {
}
