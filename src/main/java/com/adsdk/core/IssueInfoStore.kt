/*
 * Keeps a history of issue records as Gson JSON in encrypted preferences. Saving loads the whole
 * stored history, prepends the new item, stamps the current time and writes everything back.
 * Loading falls back to an empty history when nothing is stored.
 */
package com.adsdk.core

import android.text.TextUtils
import com.google.gson.Gson

class IssueInfoStore {
     companion object {
         fun saveIssueInfo(issueMoneyInfo: IssueMoneyInfo) {
             val issueInfo: LocalIssueInfo = loadIssueInfo()
             val info = LocalIssueInfo.Item(issueMoneyInfo.date,issueMoneyInfo.amount,issueMoneyInfo.type,issueMoneyInfo.money)
             // Index 0 keeps the list newest first: saving A and then B gives B, A.
             issueInfo.items.add(0, info)
             issueInfo.time = System.currentTimeMillis()
             // The file and key names must match those in loadIssueInfo, or saved data is never
             // read back.
             EncryptedPrefs.getInstance().put(AppContextHolder.sContext, "sp_n_e_i_s_s_e_m_e_y_i_f_o", "sp_k_y_i_s_e_d_e_t_l", Gson().toJson(issueInfo))
         }


         fun loadIssueInfo(): LocalIssueInfo {
             // A null or empty stored value yields a fresh empty history instead of a parse
             // attempt.
             val json = EncryptedPrefs.getInstance().get(AppContextHolder.sContext, "sp_n_e_i_s_s_e_m_e_y_i_f_o", "sp_k_y_i_s_e_d_e_t_l", "") ?: return createDefaultIssueInfo()
             val issueInfo: LocalIssueInfo =
                 if (TextUtils.isEmpty(json)) createDefaultIssueInfo()
                 else  Gson().fromJson(json, LocalIssueInfo::class.java)
             return issueInfo
         }


         fun createDefaultIssueInfo(): LocalIssueInfo {
             // A mutable ArrayList, so saveIssueInfo can insert into it.
             return LocalIssueInfo(ArrayList(), System.currentTimeMillis())
         }
    }

}
