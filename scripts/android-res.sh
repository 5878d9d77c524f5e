#!/usr/bin/env bash
# Android step for a Maven build, run by exec-maven-plugin in generate-sources.
# In : target/aar/main/*.aar, target/aar/test/*.aar (copied by maven-dependency-plugin)
#      src/main/AndroidManifest.xml, src/main/res (with res/values/public.xml pinning ids)
# Out: AAR classes.jar + libs/*.jar -> target/classes (main) / target/test-classes (test scope)
#      target/generated-sources/r/**/R.java  (app package + one per AAR package, same ids)
#      target/android/resources.ap_           (resources.arsc + binary manifest, for Robolectric)
# Needs: Debian packages aapt, android-framework-res, unzip; bash; a JDK (jar) for the API 33 option.
set -euo pipefail
cd "${1:-.}"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Optional: framework res of API 33 taken from android-all-13 (pom copies it to target/fw/): lets
# newer androidx (android:lStar, API 31) link. aapt v1 cannot open that jar itself, nor read API 34+.
if [ ! -f "$FW" ] && [ -f "$T"/fw/android-all-33.jar ]; then
  rm -rf "$T"/fw/x && mkdir -p "$T"/fw/x
  unzip -qo "$T"/fw/android-all-33.jar resources.arsc AndroidManifest.xml -d "$T"/fw/x
  jar --create --no-compress --no-manifest --file "$FW" -C "$T"/fw/x resources.arsc -C "$T"/fw/x AndroidManifest.xml
fi
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs 'apt-get install -y aapt android-framework-res unzip'" >&2; exit 1; }

# 0a. Jetifier, as Gradle's android.enableJetifier=true: main AARs outside androidx whose classes still use
#     android.support.* (SmartRefreshLayout 2.x) are rewritten to androidx in place, once (stamp *.aar.jetified).
JET=()
for a in "$T"/aar/main/*.aar; do
  case ${a##*/} in androidx.*|com.google.android.material.*) continue;; esac
  [ -f "$a.jetified" ] && [ ! "$a" -nt "$a.jetified" ] && continue
  if unzip -p "$a" classes.jar >"$T"/classes.tmp && unzip -p "$T"/classes.tmp | grep -a -c android/support/ >/dev/null
  then JET+=("$a"); else touch "$a.jetified"; fi
done
rm -f "$T"/classes.tmp
if [ ${#JET[@]} -gt 0 ]; then   # jars copied to target/jetifier by the pom; output in target/jetified
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$T/jetifier/*" scripts/Jetify.java "$T"/jetified "${JET[@]}"
  for a in "${JET[@]}"; do mv "$T/jetified/${a##*/}" "$a"; touch "$a.jetified"; echo "android-res.sh: jetified ${a##*/}"; done
fi

# 0. unzip each AAR next to itself (again only when the .aar is newer)
for a in "$T"/aar/*/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$a" -d "$d"; fi
done

# 1. AAR classes onto the class path (Maven puts no AAR on it).
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for d in "$T"/aar/$scope/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
  rm -f "$out"/META-INF/MANIFEST.MF
done

# 2. Resources of main-scope AARs: make them digestible by aapt v1, collect -S dirs and packages.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
RES_ARGS=() PKGS=()
for d in "$T"/aar/main/*/; do
  [ -d "$d" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] || continue
  # aapt2-era syntax that aapt v1 rejects:
  #   <id name="x"/>                         -> <item type="id" name="x"/>
  #   <attr name="android:foo" format="..."/> inside declare-styleable -> drop the format
  find "$d"res -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/name="android:/s# format="[^"]*"##' {} +
  #   "@id/x" used before the "@+id/x" that defines it in a layout (material) -> "@+id/x"
  find "$d"res -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  RES_ARGS+=(-S "${d}res")
done
# the maker's update module (a stand-in in stubs/) reads its R.color.colorPrimary from the app's resources
PKGS+=(com.nordaza.auto.app.upgrade)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# 3. R.java for all packages + resource apk. App res first: the first -S wins.
rm -rf "$T"/generated-sources/r; mkdir -p "$T"/generated-sources/r "$T"/android
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T"/generated-sources/r ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T"/android/resources.ap_
echo "android-res.sh: R.java for $APP_PKG + ${#PKGS[@]} AAR packages, $((${#RES_ARGS[@]}/2)) AAR res dirs"
