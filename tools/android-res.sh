#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven fetched into target/aars,
# puts their classes on the class path (target/classes, target/test-classes), and links the app's
# resources with the AARs' by Debian's aapt into R classes and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aars/*.aar $T/aars-test/*.aar; do
    n=$(basename "$f" .aar)
    if [ ! -d $T/aar/$n ]; then
        mkdir -p $T/aar/$n && unzip -oq "$f" -d $T/aar/$n
        case "$f" in
            */aars-test/*) unzip -oq $T/aar/$n/classes.jar -d $T/test-classes ;;
            *) unzip -oq $T/aar/$n/classes.jar -d $T/classes ;;
        esac
    fi
done

# aapt v1 rejects <id name=".."/> (lifecycle) and a framework attr redeclared or given twice in a styleable (constraintlayout)
python3 - $T/aar <<'PY'
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).glob('*/res/values/values.xml'):
    s = f.read_text(encoding='utf-8')
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
    if t != s:
        f.write_text(t, encoding='utf-8')
PY

RES_ARGS=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES_ARGS+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
PKGS+=(androidx.core androidx.lifecycle androidx.databinding)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
    --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.talmevio.location
PROPS
