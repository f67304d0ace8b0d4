/*
 * Maps each constant to a factory that builds one screen fragment: every constant overrides
 * exactly one of the two getFragment overloads, either the String one or the Bundle one, and the
 * other overload falls back to the enum-level default that returns null. A caller must therefore
 * call the overload that matches the constant. The Bundle-based factories pass the Bundle on to
 * the fragment's newInstance. Each call creates a new fragment, and the constants hold no state.
 */
package com.torrovan.anydoor.util;

import android.os.Bundle;

import com.torrovan.anydoor.fragment.FavoriteEnteFragment;
import com.torrovan.anydoor.fragment.IncomeFragment;
import com.torrovan.anydoor.fragment.LiveListFragment;
import com.torrovan.anydoor.fragment.LiveListLookFragment;
import com.torrovan.anydoor.fragment.RecruitDetailFragment;
import com.torrovan.anydoor.fragment.ScanChooseFragment;
import com.torrovan.anydoor.fragment.SearchFragment;
import com.torrovan.anydoor.fragment.mine.AlipayAccountsFragment;
import com.torrovan.anydoor.fragment.mine.EditFragment;
import com.torrovan.anydoor.fragment.mine.EditInfoFragment;
import com.torrovan.anydoor.fragment.mine.ExtensionCashCashFragment;
import com.torrovan.anydoor.fragment.mine.ExtensionCashDetailFragment;
import com.torrovan.anydoor.fragment.mine.ExtensionCashFragment;
import com.torrovan.anydoor.fragment.mine.ExtensionCashListFragment;
import com.torrovan.anydoor.fragment.mine.ExtensionFragment;
import com.torrovan.anydoor.fragment.mine.FeeCashFragment;
import com.torrovan.anydoor.fragment.mine.FeeDetailFragment;
import com.torrovan.anydoor.fragment.mine.FeeListFragment;
import com.torrovan.anydoor.fragment.mine.FeerecordCashCashDetailFragment;
import com.torrovan.anydoor.fragment.mine.FeerecordCashDetailFragment;
import com.torrovan.anydoor.fragment.mine.FeerecordCashFragment;
import com.torrovan.anydoor.fragment.mine.FeerecordDetailFragment;
import com.torrovan.anydoor.fragment.mine.FeerecordFragment;
import com.torrovan.anydoor.fragment.mine.MyInvitedFragment;
import com.torrovan.anydoor.fragment.mine.MyServiceDetailFragment;
import com.torrovan.anydoor.fragment.mine.MyServiceFragment;
import com.torrovan.anydoor.fragment.mine.ServiceChargeFragment;
import com.torrovan.anydoor.fragment.mine.ServiceChargecordDetailFragment;
import com.torrovan.anydoor.fragment.mine.ServiceChargecordFragment;
import com.torrovan.anydoor.fragment.mine.SettlementRecordsFragment;
import com.torrovan.anydoor.fragment.mine.TransactionDetailFragment;
import com.torrovan.anydoor.fragment.mine.UserManagementFragment;
import com.torrovan.hxim.ui.EntryFragment;

import net.meltefen.base.BaseFragment;

/**
 * Because a literal null fits both a String and a Bundle parameter, getFragment(null) does not
 * compile as ambiguous. A caller with nothing to pass must cast it, for example
 * getFragment((String) null), which the no-argument factories accept since they ignore extra.
 */
public enum Demo {

    /**
     * ScanChoose and the other constants that override the String overload with a no-argument
     * constructor ignore extra entirely, so any value, null included, gives the same fragment.
     */
    ScanChoose {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ScanChooseFragment();
        }
    },
    EditInfo {
        @Override
        public BaseFragment getFragment(String extra) {
            return new EditInfoFragment();
        }
    },
    Edit {
        @Override
        public BaseFragment getFragment(String extra) {
            // Edit passes fixed literal arguments to EditFragment.newMe instead of anything from
            // extra, so every Edit screen opens with the same three values.
            return EditFragment.newMe("身份证", null, 18);
        }
    },
    /**
     * The Bundle overrides forward their argument unchanged to the fragment's newInstance factory;
     * which keys it must carry is decided there, not here.
     */
    AlipayAccounts {
        @Override
        public BaseFragment getFragment(Bundle args) {
            return AlipayAccountsFragment.newInstance(args);
        }
    },
    /**
     * Constant names and fragment classes do not always match word for word: Fee builds
     * FeeListFragment, FeeRecord builds FeerecordFragment and Incomeago builds MyInvitedFragment,
     * so search by the class, not the constant.
     */
    Fee {
        @Override
        public BaseFragment getFragment(String extra) {
            return new FeeListFragment();
        }
    },
    MyService {
        @Override
        public BaseFragment getFragment(String extra) {
            return new MyServiceFragment();
        }
    },
    MyServiceDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return MyServiceDetailFragment.newInstance(bundle);
        }
    },
    UserManagement {
        @Override
        public BaseFragment getFragment(String extra) {
            return new UserManagementFragment();
        }
    },
    FeeRecord {
        @Override
        public BaseFragment getFragment(String extra) {
            return new FeerecordFragment();
        }
    },
    ExtensionCash {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ExtensionCashFragment();
        }
    },
    Extension {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ExtensionFragment();
        }
    },
    SettlementRecords {
        @Override
        public BaseFragment getFragment(String extra) {
            return new SettlementRecordsFragment();
        }
    },
    FeeCash {
        @Override
        public BaseFragment getFragment(String extra) {
            return new FeeCashFragment();
        }
    },
    ServiceCharge {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ServiceChargeFragment();
        }
    },
    FeeRecordCash {
        @Override
        public BaseFragment getFragment(String extra) {
            return new FeerecordCashFragment();
        }
    },
    ExtensionCashList {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ExtensionCashListFragment();
        }
    },
    ServiceChargecord {
        @Override
        public BaseFragment getFragment(String extra) {
            return new ServiceChargecordFragment();
        }
    },
    ExtensionCashCash {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return ExtensionCashCashFragment.newInstance(bundle);
        }
    },
    TransactionDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return TransactionDetailFragment.newInstance(bundle);
        }
    },
    FeeDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return FeeDetailFragment.newInstance(bundle);
        }
    },
    FeerecordDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return FeerecordDetailFragment.newInstance(bundle);
        }
    },
    FeerecordCashDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return FeerecordCashDetailFragment.newInstance(bundle);
        }
    },
    ExtensionCashDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return ExtensionCashDetailFragment.newInstance(bundle);
        }
    },
    ServiceChargecordDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return ServiceChargecordDetailFragment.newInstance(bundle);
        }
    },
    FeerecordCashCashDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return FeerecordCashCashDetailFragment.newInstance(bundle);
        }
    },
    Income {
        @Override
        public BaseFragment getFragment(String extra) {
            return new IncomeFragment();
        }
    },
    /**
     * Incomeago takes a Bundle, so calling its String overload returns null rather than a
     * MyInvitedFragment.
     */
    Incomeago {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return MyInvitedFragment.newInstance(bundle);
        }
    },
    /**
     * The only factory here whose fragment comes from outside the com.torrovan.anydoor packages.
     */
    Entry {
        @Override
        public BaseFragment getFragment(Bundle args) {
            return EntryFragment.newInstance(args);
        }
    },
    Search {
        @Override
        public BaseFragment getFragment(String extra) {
            return new SearchFragment();
        }
    },
    /**
     * LiveList and LiveList2 are the only String factories that use extra, handing it to
     * newInstance of two different fragment classes.
     */
    LiveList {
        @Override
        public BaseFragment getFragment(String extra) {
            return LiveListFragment.newInstance(extra);
        }
    },
    LiveList2 {
        @Override
        public BaseFragment getFragment(String extra) {
            return LiveListLookFragment.newInstance(extra);
        }
    },
    FavoriteEnte {
        @Override
        public BaseFragment getFragment(String extra) {
            return new FavoriteEnteFragment();
        }
    },
    /**
     * RecruitDetail is the last constant, so the semicolon after its body ends the constant list
     * and starts the shared members below.
     */
    RecruitDetail {
        @Override
        public BaseFragment getFragment(Bundle bundle) {
            return RecruitDetailFragment.newInstance(bundle);
        }
    };

    /**
     * Default for constants that only override the Bundle overload. Returning null here, rather
     * than throwing, means a mismatched call shows up later as a null fragment in the caller.
     */
    public BaseFragment getFragment(String extra) {
        return null;
    }

    /**
     * Default for constants that only override the String overload; a Bundle passed to one of them
     * is dropped and null comes back.
     */
    public BaseFragment getFragment(Bundle extra) {
        return null;
    }
}
