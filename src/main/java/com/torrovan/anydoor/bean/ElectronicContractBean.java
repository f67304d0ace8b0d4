/*
 * Holds one contract row for transport between screens. Each private field has only a getter and a
 * setter, with no checks or conversions. Every value, dates and ids included, is a String that
 * stays null until it is set.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * One contract of the electronic contract lists. sign_id / contract belong to the worker's
 * contract, m_sign_id / m_contract to the labour-transport agreement; a sign id that is empty or "0"
 * means not signed yet.
 */
public class ElectronicContractBean extends BaseBean {

    private String id;
    private String ente_name;
    private String time;
    /**
     * Paired with sign_id: the worker's contract and whether it is signed.
     */
    private String contract;
    private String contract_start;
    private String contract_end;
    /**
     * A String, so "unsigned" has to be tested with text comparison (empty or "0"); null is also
     * possible when the field was never set.
     */
    private String sign_id;
    private String m_contract;
    /**
     * Tested the same way as sign_id, but for the agreement in m_contract.
     */
    private String m_sign_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnte_name() {
        return ente_name;
    }

    public void setEnte_name(String ente_name) {
        this.ente_name = ente_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContract_start() {
        return contract_start;
    }

    public void setContract_start(String contract_start) {
        this.contract_start = contract_start;
    }

    public String getContract_end() {
        return contract_end;
    }

    public void setContract_end(String contract_end) {
        this.contract_end = contract_end;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getM_contract() {
        return m_contract;
    }

    public void setM_contract(String m_contract) {
        this.m_contract = m_contract;
    }

    public String getM_sign_id() {
        return m_sign_id;
    }

    public void setM_sign_id(String m_sign_id) {
        this.m_sign_id = m_sign_id;
    }
}
