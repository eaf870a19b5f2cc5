/*
 * Declares a final class whose body holds no declarations at all.
 */
package com.norvatro.smartcampus_t.mvp.contract.common;

public final class CommonContractNames {
}
