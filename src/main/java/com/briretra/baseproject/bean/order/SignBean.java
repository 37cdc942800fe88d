package com.briretra.baseproject.bean.order;

/**
 * Response of cycle_deduction/pageSignRequest (no field is read).
 */
public class SignBean {
}
