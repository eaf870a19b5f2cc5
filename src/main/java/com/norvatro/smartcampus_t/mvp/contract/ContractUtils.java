/*
 * Declares a final class whose body is empty, offering no helper methods.
 */
package com.norvatro.smartcampus_t.mvp.contract;

public final class ContractUtils {
}
