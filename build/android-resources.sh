#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path, and has aapt make R for the app and
# for every package that names one, and the resource APK that Robolectric loads; writes the app's
# BuildConfig as Android's (debug) build does.
# Arguments: framework-res.apk, the R packages (colon separated), then the AAR files.
set -eu
framework=$1 packages=$2
shift 2
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes/com/android/tools"
res=(-S src/main/res)
for aar in "$@"; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        # This aapt rejects <id name="…"/>; the same resource as an item it takes.
        grep -rl "<id " "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
root=$(pwd)
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
mkdir -p "$target/generated-sources/r/${package//.//}"
cat > "$target/generated-sources/r/${package//.//}/BuildConfig.java" <<JAVA
package $package;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
JAVA
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.ap_
android_custom_package=$package
PROPS
