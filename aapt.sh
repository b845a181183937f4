#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ and each unpacked AAR's res/: writes R.java for the app, the SDK,
# the fingerprint helper and every library package with resources, and the resource package Robolectric reads.
# Usage: aapt.sh AAR_DIR GEN_DIR APK
set -euo pipefail
aars=$1; gen=$2; apk=$3
cd "$(dirname "$0")"
# Libraries before the libraries they depend on: in aapt v1 the first -S to define a resource wins.
order="material appcompat appcompat-resources constraintlayout coordinatorlayout recyclerview viewpager2 viewpager
 fragment gridlayout cardview drawerlayout transition vectordrawable-animated vectordrawable firebase-messaging
 firebase-iid firebase-common play-services-base play-services-basement localbroadcastmanager media core
 annotation-experimental"
args=(-S src/main/res)
pkgs=norroren.com.analyticsdk:com.vallero.android.secureauth
for d in $order $(ls "$aars"); do
  [ -d "$aars/$d/res" ] || continue
  case " ${args[*]} " in *" $aars/$d/res "*) continue;; esac
  args+=(-S "$aars/$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$d/AndroidManifest.xml" | head -1)
  if [ -s "$aars/$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs="$pkgs:$pkg"; fi
done
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" --extra-packages "$pkgs"
