#!/usr/bin/env bash
# Resource step of the Maven build (run by exec-maven-plugin at generate-sources, after the AARs
# are copied into target/aar): unpacks them, puts each AAR's classes on the class path, compiles the app's
# resources with every AAR's res through Debian's aapt, and writes the config Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
gen=$t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/assets "$gen"

res_args=() packages=()
for file in $t/aar/*.aar; do
  name=$(basename "$file" .aar) aar=$t/aar/$(basename "$file" .aar)
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$OLDPWD/$file")
  case $name in
    monitor|espresso-idling-resource) dest=$t/test-classes ;;
    *) dest=$t/classes ;;
  esac
  [ -f "$aar/classes.jar" ] && (cd $dest && jar xf "$OLDPWD/$aar/classes.jar")
  case $name in
    # classes only: material is named only as a type; its and Play's resources are not for aapt 29
    material|app-update|review|play-services-*|core-common|monitor|espresso-idling-resource) continue ;;
  esac
  if [ -d "$aar/res" ]; then
    # lifecycle and savedstate write <id name=".."/>, which Debian's aapt refuses
    find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F $t/resources.ap_
# R.java in src/main/java stays the app's R; public.xml keeps aapt's ids equal to it
rm -f "$gen/com/landeza/infosys/gifgoodnight/R.java"

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.landeza.infosys.gifgoodnight
EOF
