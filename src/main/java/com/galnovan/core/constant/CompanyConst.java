/*
 * Fixed Chinese display labels for company unit types such as ordinary, group, subsidiary, branch,
 * office, partner, customer, supplier and dealer.
 */
package com.galnovan.core.constant;

public interface CompanyConst {
    /** 单位类型-普通 */
    String COMPANY_TYPE1 = "普通";
    /** 单位类型-集团 */
    String COMPANY_TYPE10 = "集团";
    /** 单位类型-子公司 */
    String COMPANY_TYPE11 = "子公司";
    /** 单位类型-分公司 */
    String COMPANY_TYPE12 = "分公司";
    /** 单位类型-办事处 */
    String COMPANY_TYPE13 = "办事处";
    /** 单位类型-合作伙伴 */
    String COMPANY_TYPE50 = "合作伙伴";
    /** 单位类型-客户 */
    String COMPANY_TYPE51 = "客户";
    /** 单位类型-供应商 */
    String COMPANY_TYPE52 = "供应商";
    /** 单位类型-经销商 */
    String COMPANY_TYPE53 = "经销商";
}
