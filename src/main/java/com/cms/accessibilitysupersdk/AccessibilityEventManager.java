package com.cms.accessibilitysupersdk;

import android.content.Context;
import android.text.TextUtils;

import com.cms.accessibilitysupersdk.modle.ModelParseBean;
import com.cms.accessibilitysupersdk.modle.bean.ActionConfig;
import com.cms.accessibilitysupersdk.modle.bean.IndexInfo;
import com.cms.accessibilitysupersdk.modle.bean.IntentBean;
import com.cms.accessibilitysupersdk.modle.bean.StepInfo;
import com.cms.accessibilitysupersdk.modle.bean.TargetInfo;
import com.cms.accessibilitysupersdk.util.DebugLog;
import com.cms.accessibilitysupersdk.util.StreamUtils;
import com.cms.plugin.permissions.PermissionsApplication;
import com.common.utils.SystemProperties;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the moulds (ModelParseBean) of this ROM, read from the cloud config file that the host
 * downloads: {"roms":[{"rom":name,"features":[{"key":prop,"value":part}],"items":[{"type_id",
 * "describe","group","delay","intent":{...},"steps":[{"keywords":[..],"type","value","delay",
 * "index","target","label"}]}]}]}. The first rom whose features all match is used.
 */
public final class AccessibilityEventManager {
    private static final String TAG = "AccessibilityEventManager";
    static final String CONFIG_FILE = "accessibility_super_sdk_config_file_version5.json";
    private static AccessibilityEventManager instance;
    private Context context;
    private List<ModelParseBean> items;
    private boolean duringOpenPermission;

    private AccessibilityEventManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AccessibilityEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityEventManager(context);
        }
        return instance;
    }

    public static AccessibilityEventManager getInstance() {
        return getInstance(PermissionsApplication.getAppContext());
    }

    public synchronized List<ModelParseBean> getItems() {
        if (items == null) {
            items = load();
        }
        return items;
    }

    public boolean isSupported(Context context) {
        return !getItems().isEmpty();
    }

    public ModelParseBean findItem(int typeId) {
        List<ModelParseBean> list = getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTypeId() == typeId) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Drops the parsed list so the next read picks up a newly downloaded config. */
    public synchronized void refresh() {
        items = null;
    }

    public void setDuringOpenPermission(boolean during) {
        this.duringOpenPermission = during;
    }

    public boolean isDuringOpenPermission() {
        return duringOpenPermission;
    }

    private List<ModelParseBean> load() {
        List<ModelParseBean> result = new ArrayList<ModelParseBean>();
        InputStream is = null;
        try {
            File file = new File(context.getDir("files", Context.MODE_PRIVATE), "cloud_config/" + CONFIG_FILE);
            if (!file.exists()) {
                return result;
            }
            is = new FileInputStream(file);
            JSONArray roms = new JSONObject(StreamUtils.readStreamToString(is)).optJSONArray("roms");
            for (int i = 0; roms != null && i < roms.length(); i++) {
                JSONObject rom = roms.getJSONObject(i);
                if (matches(rom.optJSONArray("features"))) {
                    JSONArray list = rom.optJSONArray("items");
                    for (int j = 0; list != null && j < list.length(); j++) {
                        result.add(parseItem(list.getJSONObject(j), rom.optString("rom")));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.log(TAG, "load config failed " + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private static boolean matches(JSONArray features) {
        if (features == null || features.length() == 0) {
            return false;
        }
        for (int i = 0; i < features.length(); i++) {
            JSONObject f = features.optJSONObject(i);
            String value = f == null ? null : SystemProperties.get(f.optString("key"), null);
            if (value == null || !value.contains(f.optString("value"))) {
                return false;
            }
        }
        return true;
    }

    private static ModelParseBean parseItem(JSONObject json, String rom) {
        ModelParseBean bean = new ModelParseBean();
        bean.setRomConfigValue(rom);
        bean.setTypeId(json.optInt("type_id"));
        bean.setDescribe(json.optString("describe"));
        bean.setGroup(json.optString("group"));
        bean.setDelayTime(json.optInt("delay"));
        IntentBean intent = new IntentBean();
        JSONObject ij = json.optJSONObject("intent");
        if (ij != null) {
            intent.setAction(ij.optString("action", null));
            intent.setPackageName(ij.optString("package", null));
            intent.setClassName(ij.optString("class", null));
            intent.setExtraKey(ij.optString("extra_key", null));
            intent.setExtraValue(ij.optString("extra_value", null));
            intent.setExtraIntKey(ij.optString("extra_int_key", null));
            intent.setExtraIntValue(ij.optInt("extra_int_value"));
            intent.setDataScheme(ij.optString("data_scheme", null));
            intent.setDataSchemeSpecificPart(ij.optString("data_ssp", null));
        }
        bean.setIntentBean(intent);
        List<ActionConfig> steps = new ArrayList<ActionConfig>();
        JSONArray sj = json.optJSONArray("steps");
        for (int i = 0; sj != null && i < sj.length(); i++) {
            JSONObject s = sj.optJSONObject(i);
            if (s == null) {
                continue;
            }
            ActionConfig step = new ActionConfig();
            step.setLabel(s.optString("label"));
            JSONArray kw = s.optJSONArray("keywords");
            String[] keywords = new String[kw == null ? 0 : kw.length()];
            for (int k = 0; k < keywords.length; k++) {
                keywords[k] = kw.optString(k);
            }
            step.setKeywords(keywords);
            StepInfo info = new StepInfo();
            info.setType(s.optInt("type", 1));
            info.setValue(s.optString("value", null));
            info.setDelay(s.optInt("delay"));
            step.setStepInfo(info);
            IndexInfo index = new IndexInfo();
            index.setIndex(s.optInt("index"));
            step.setIndexInfo(index);
            if (!TextUtils.isEmpty(s.optString("target"))) {
                TargetInfo target = new TargetInfo();
                target.setTargetName(s.optString("target"));
                step.setTargetInfo(target);
            }
            steps.add(step);
        }
        bean.setStepBeanList(steps);
        return bean;
    }
}
