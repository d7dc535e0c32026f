#!/usr/bin/env bash
# Installs what the build needs when missing (aapt, android-framework-res), then builds and runs every test.
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update && apt-get install -y aapt android-framework-res
fi
mvn -B test "$@"
