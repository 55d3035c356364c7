/*
 * Supplies Gson with dedicated, reflection-free adapters for a fixed list of 72 model classes.
 * Gson calls create with each type it needs an adapter for. createAdapter compares the raw
 * requested type against each listed class in turn, builds the one adapter that matches, and hands
 * it the same Gson instance. The adapters use that instance to fetch adapters for their nested
 * fields, so those lookups come back through this factory when it is registered. create wraps
 * every match in nullSafe, and any unlisted type gets null so that Gson falls through to its other
 * factories.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingRouteConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.MultiBundleRnConfig;
import com.dalveren.bke.digitalbank.container.user.UserInfoDataBean;
import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.react_lib.core.IssueEntity;

/**
 * Returns a reflection-free adapter for each known type, or null for any other type.
 */
public class NoReflectTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Gson calls this when it has no cached adapter for a type and keeps whatever non-null adapter
     * comes back. Each branch below therefore normally builds its adapter once per type for each
     * Gson instance. The gson argument is the calling instance, and every adapter stores it for
     * later nested lookups.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Every adapter writes a null value as JSON null, so a JSON null reads back as null.
        TypeAdapter<T> adapter = createAdapter(gson, type);
        // A null result is passed back unwrapped, which Gson takes as "not handled here". With
        // nullSafe around a match, the wrapped read never starts on a JSON null and the wrapped
        // write never receives a null value. For example, the UrlBlackRuleConfig adapter's read
        // calls beginObject with no null check and depends on this wrapper. The
        // UploadVersionConfig adapter's own null branches run only when it is used without the
        // wrapper.
        return adapter == null ? null : adapter.nullSafe();
    }

    /**
     * Runs a linear chain of exact Class comparisons against type.getType(), and the first hit
     * returns at once. Trace: TypeToken.get(HighConfigResp.UploadVersionConfig.class) has a
     * getType() equal to that Class, fails the first 31 checks and matches the 32nd, which yields
     * the UploadVersionConfig adapter. A parameterized type such as List<User> is a
     * ParameterizedType, which never equals a Class, so it gets null here; Gson's collection
     * factory then asks for User alone, which matches the User branch.
     */
    private <T> TypeAdapter<T> createAdapter(Gson gson, TypeToken<T> type) {
        // equals compares the exact runtime Class, so a subclass of a listed type finds no match
        // and gets null unless it has its own branch.
        if (HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig.class.equals(type.getType())) {
            // The unchecked cast holds because the equality check has just proved that T is
            // exactly this bean class. The adapter built here keeps only the Gson reference as
            // state.
            return (TypeAdapter<T>) new NoReflectUrlBlackRuleConfig59c4544dd7fe0844f1e46095ff826f9cTypeAdapter(gson);
        }
        if (HighConfigResp.BankingEventCenterConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingEventCenterConfig3562297ccc44a86a37049e4902ff2258TypeAdapter(gson);
        }
        if (HighConfigResp.NetDiagnosisConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectNetDiagnosisConfig08b1f42573a3d9ab2601ba50f024d4b4TypeAdapter(gson);
        }
        if (MultiBundleRnConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectMultiBundleRnConfig48e2b83e31b1c6a1324da1e73788b114TypeAdapter(gson);
        }
        if (HighConfigResp.BankingLaunchConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLaunchConfig36268fe936908ce1430df88c3b50c360TypeAdapter(gson);
        }
        if (HighConfigResp.BankingErrorCodeConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingErrorCodeConfig7dfcbb3b8a107a5b6c7eac5aba0e902bTypeAdapter(gson);
        }
        if (HighConfigResp.BankingApmConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingApmConfiga6b9728f6bf20db5e4df032bc0b5d927TypeAdapter(gson);
        }
        if (HighConfigResp.BankingHotReleaseReportConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingHotReleaseReportConfigf1b5c9711332382396868a126db07bc5TypeAdapter(gson);
        }
        if (BankingRouteConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingRouteConfigd364cba20cf3ae347150eebea23f5905TypeAdapter(gson);
        }
        if (HighConfigResp.BankingUploadContactConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingUploadContactConfigf0f113d21c96138f674c2e5d3eb9134cTypeAdapter(gson);
        }
        if (HighConfigResp.BankingSentryOptionsConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingSentryOptionsConfigb6151759f4f0d6d39bc89f283b050125TypeAdapter(gson);
        }
        if (HighConfigResp.BankingEkycConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingEkycConfig270d6425afb592b0b02ddb23cb7744bfTypeAdapter(gson);
        }
        if (UserInfoDataBean.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectUserInfoDataBeanea9b02668e8ad90f00de160c82294023TypeAdapter(gson);
        }
        if (HighConfigResp.BankingLongpollConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLongpollConfig634f8562c917141070da251e050005c9TypeAdapter(gson);
        }
        // Only these two nested Manifest.DataBean classes are listed. Manifest and
        // Manifest.DataBean themselves have no branch and get null, which leaves them to Gson's
        // other factories.
        if (Manifest.DataBean.BundleDependencies.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBundleDependencies73515c22bb2c8237ab953f4fe9878e99TypeAdapter(gson);
        }
        if (HighConfigResp.NetErrorReportConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectNetErrorReportConfig06d0c81ddaba9bb21649b8515d9243c0TypeAdapter(gson);
        }
        if (HighConfigResp.BankingRnSettingConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingRnSettingConfig046d3e2b9f7c3dc07f25c70a01a99c1eTypeAdapter(gson);
        }
        if (HighConfigResp.BankingDsConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingDsConfiga8c1acefbf11e3a422cb59ed75a137b0TypeAdapter(gson);
        }
        // HighConfigResp and its nested classes are distinct Class objects, so this outer check
        // never shadows a nested one whatever the order. Examples are UrlBlackRuleConfig, nested
        // inside BankingSecurityConfig, at the top of the chain and BankingSecurityConfig further
        // down.
        if (HighConfigResp.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectHighConfigRespa9dee16c19acd1a5bbe3b5398c6a7d0cTypeAdapter(gson);
        }
        if (HighConfigResp.BizErrorCodeMap.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBizErrorCodeMapbe1371ea12ab20fdeb09394ea44c8b97TypeAdapter(gson);
        }
        if (HighConfigResp.BankingReactUpdateConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingReactUpdateConfig1399a48cdf28ee780bbf3833608d493aTypeAdapter(gson);
        }
        if (HighConfigResp.BankingNetHttpDNSV2Config.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingNetHttpDNSV2Config940d82676d352fdad1dc5569344032beTypeAdapter(gson);
        }
        // An array request such as User[] has its own Class and matches nothing here; Gson's array
        // adapter then asks for User, which lands in this branch.
        if (User.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectUser142ee8563780e2433e89cc19533f9c89TypeAdapter(gson);
        }
        if (HighConfigResp.AuthErrorCodeMap.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectAuthErrorCodeMap26b87391bf6855f9052f539d4d86fb28TypeAdapter(gson);
        }
        if (BankingMemoryConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingMemoryConfig191a95ba32df5bee88fe410b030499d8TypeAdapter(gson);
        }
        if (HighConfigResp.BankingXCrashMonitorConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingXCrashMonitorConfig44ca2a73d38e526c9ef10c905e14fcd5TypeAdapter(gson);
        }
        if (IssueEntity.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectIssueEntityb13c73fd3f640126874127feab606643TypeAdapter(gson);
        }
        if (HighConfigResp.BankingEnvConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingEnvConfig6d515b1baa69f65711ef98866052f402TypeAdapter(gson);
        }
        // The UploadVersionConfig adapter reads and writes its config field through
        // gson.getAdapter for this type, so that field resolves here when the factory is
        // registered.
        if (BaseConfigResp.ConfigVersionInfo.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectConfig78fb4dbe7bd60278f203e5725bf29f34TypeAdapter(gson);
        }
        if (HighConfigResp.BankingNetRetryConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingNetRetryConfig2a7cd3cdc358eba6fdb86473bce559e8TypeAdapter(gson);
        }
        if (HighConfigResp.BankingWebBridgeConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingWebBridgeConfig0867017b181d0e98d2857c338fe3c352TypeAdapter(gson);
        }
        // This adapter's two fields resolve through the ConfigVersionInfo branch above and the
        // VersionConfig branch near the end. A change to either of those branches therefore
        // changes how UploadVersionConfig is parsed and written.
        if (HighConfigResp.UploadVersionConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectUploadVersionConfig7fd94dbf924b46d6e1af3d3ef2351a08TypeAdapter(gson);
        }
        if (HighConfigResp.BankingApmEventTrackerConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingApmEventTrackerConfigc0fe77ba5224737f9f5221f2a61d9787TypeAdapter(gson);
        }
        if (SuperRouterIdentifier.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectSuperRouterIdentifier1eb5a356045961c1ec3c6807b219fc17TypeAdapter(gson);
        }
        if (Manifest.DataBean.BundleZipBean.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBundleZipBean293639ece424f9e549c13b8417ab6d5aTypeAdapter(gson);
        }
        if (HighConfigResp.BankingTimeConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingTimeConfigb150694c9361bfe5c063e5e34c1c5554TypeAdapter(gson);
        }
        if (HighConfigResp.BankingDrConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingDrConfige42328dc73eb8f8972f8b0f3b52588bdTypeAdapter(gson);
        }
        if (HighConfigResp.BankingSecurityConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingSecurityConfigc8a702d5fbbcb4f167e30b70ef5db3bbTypeAdapter(gson);
        }
        // BankingMultiRnConfig here and its nested MultiRnConfig further down are separate classes
        // with separate adapters, and matching one never matches the other.
        if (BankingMultiRnConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingMultiRnConfigba8aca6ffca786689437594104b6ea40TypeAdapter(gson);
        }
        if (HighConfigResp.BankingQrScanConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingQrScanConfig8763d1888c196c8e583da49e1f1866e1TypeAdapter(gson);
        }
        if (HighConfigResp.TokenDiffErrorCodeMap.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectTokenDiffErrorCodeMap892df941f40d712ae410d4b2f981bf04TypeAdapter(gson);
        }
        if (HighConfigResp.CustomizedMsgMap.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectCustomizedMsgMapbc8d3b418d15547e57765fdeb61822b0TypeAdapter(gson);
        }
        if (HighConfigResp.BankingMdapConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingMdapConfig4b50fdf86e62384be63e31462673e2c4TypeAdapter(gson);
        }
        if (HighConfigResp.BankingTurboModuleConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingTurboModuleConfigc02c8ee0781c9179a8b3b596f98f0254TypeAdapter(gson);
        }
        if (HighConfigResp.BankingLiveChatConfigV2.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLiveChatConfigV263610691b438e4082a0fb4e25d1e34d8TypeAdapter(gson);
        }
        if (HighConfigResp.BankingLogConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLogConfig09f26565aca2b359bdcef18e9815747dTypeAdapter(gson);
        }
        if (BankingMultiRnConfig.MultiRnConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectMultiRnConfig2bf66fd1393471f96fd68bddee386970TypeAdapter(gson);
        }
        if (HighConfigResp.BankingStabilityFeatureConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingStabilityFeatureConfigd014dee0a67da2a87e50c8815f7aeacfTypeAdapter(gson);
        }
        if (HighConfigResp.BankingLoginConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLoginConfig87238106a94a1b1487b4f1f3fed30fa9TypeAdapter(gson);
        }
        if (HighConfigResp.BankingQuickFixConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingQuickFixConfig2a90cd43c276c78875b09a6c90c4def3TypeAdapter(gson);
        }
        if (HighConfigResp.BankingNewLoginConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingNewLoginConfig6a9d464d65be9333eeedac01bbdad1bcTypeAdapter(gson);
        }
        if (HighConfigResp.BankingRtcConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingRtcConfig0656a623ec836b71c64220b10210fa35TypeAdapter(gson);
        }
        if (HighConfigResp.BankingUploadApplistConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingUploadApplistConfiged7aa796936ffeb29cd98d5bd146c610TypeAdapter(gson);
        }
        if (SuperRouterOptions.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectSuperRouterOptionsa1d164112f0b8d55103489c5efc9dec2TypeAdapter(gson);
        }
        if (HighConfigResp.BankingFabricConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingFabricConfigb1494d8f3780b507c751155ab5eae105TypeAdapter(gson);
        }
        if (HighConfigResp.BankingDex2OatConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingDex2OatConfigb218ae14f56b0166ba42e5829801be3bTypeAdapter(gson);
        }
        if (HighConfigResp.NormalReportConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectNormalReportConfig7b214095e1c5870fe23ea2698460b5d1TypeAdapter(gson);
        }
        if (HighConfigResp.BankingLiveChatConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingLiveChatConfig61cb368bba5cea78620106bc7f5546f2TypeAdapter(gson);
        }
        if (HighConfigResp.BankingAuthConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingAuthConfigbda540ed0c29d02927ef3c0f6bdbb50dTypeAdapter(gson);
        }
        if (SuperRouterModel.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectSuperRouterModelc79e2a8745bede098addc6ffd1b7f2caTypeAdapter(gson);
        }
        if (HighConfigResp.BankingWebviewHostWhitelistConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingWebviewHostWhitelistConfigb42da70ef4c6d6952e5f33cc50b039a5TypeAdapter(gson);
        }
        if (HighConfigResp.BankingNetEncryptConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingNetEncryptConfig928f2a5ba92de3fc08b2452dc0a7a47bTypeAdapter(gson);
        }
        if (HighConfigResp.BankingSerConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingSerConfig22077797aa7d04d6bda8789e893e20f9TypeAdapter(gson);
        }
        if (HighConfigResp.BankingEncryptConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingEncryptConfig7a1836ce939cd69a23b72508fe20248fTypeAdapter(gson);
        }
        if (HighConfigResp.BankingHomePagePreloadConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingHomePagePreloadConfige8fd54e9340d916f8dccfffbab5fc7cfTypeAdapter(gson);
        }
        if (BankingRnConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingRnConfig9e814e737381ff73d981492870a3aab3TypeAdapter(gson);
        }
        if (HighConfigResp.BankingFacialVerifyConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingFacialVerifyConfig2cb094e89178f18adf93c202653f085fTypeAdapter(gson);
        }
        if (HighConfigResp.BankingStartUpTaskMonitorConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingStartUpTaskMonitorConfigabd9b5eac3fa8d5a77b5d2412314924dTypeAdapter(gson);
        }
        if (HighConfigResp.BankingNetSignConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingNetSignConfig30fc7b5837ac34b5f754fe0d111bda31TypeAdapter(gson);
        }
        if (HighConfigResp.BankingRNNewContainerConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingRNNewContainerConfig1041cee103594d9c9bf0265952538553TypeAdapter(gson);
        }
        // This type is also reached from the versionConfig field of the UploadVersionConfig
        // adapter.
        if (HighConfigResp.VersionConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectVersionConfigf22a7574f7e10b670d4fd18af0f12935TypeAdapter(gson);
        }
        // This is the last of the 72 checks, so the type listed here costs the most comparisons.
        // Matches are exact and no class appears twice, so moving a branch changes only that cost,
        // not which adapter a type gets.
        if (HighConfigResp.BankingWhiteListConfig.class.equals(type.getType())) {
            return (TypeAdapter<T>) new NoReflectBankingWhiteListConfig0a1cb39c36a1315a90ce0035d169c46bTypeAdapter(gson);
        }
        // Every unlisted type reaches this line, including parameterized, array and wildcard
        // types, and Gson then asks its later factories. create returns this null unwrapped, so
        // nothing here changes how those types handle JSON null.
        return null;
    }
}
