package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's listener: it receives the id supplier
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
