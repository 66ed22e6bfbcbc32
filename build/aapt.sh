#!/usr/bin/env bash
# Links src/main/res with Debian's aapt2 into R.java and the .ap_ that Robolectric reads.
set -euo pipefail
base=$1; out=$2
mkdir -p "$out/res-compiled" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
rm -f "$out/res.zip"
aapt2 compile --dir "$base/src/main/res" -o "$out/res.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$out/generated-sources/r" \
  --package-id 0x6d --allow-reserved-package-id --stable-ids "$base/build/stable-ids.txt" \
  -o "$out/permissions.ap_" "$out/res.zip"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/permissions.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cms.plugin.permissions
PROPS
