#!/bin/bash
# Settings for the mall API stand-in (stubs/mall_server.py): makes, once, a self-signed certificate for the
# three mall hosts (DIR/cert.pem, DIR/key.pem) and a PKCS12 trust store holding it (DIR/truststore.p12,
# password changeit) for the test JVM. Usage: bash stubs/settings.sh DIR
set -e
DIR=${1:?usage: settings.sh DIR}
[ -f "$DIR/truststore.p12" ] && exit 0
mkdir -p "$DIR"
openssl req -x509 -newkey rsa:2048 -nodes -keyout "$DIR/key.pem" -out "$DIR/cert.pem" -days 3650 \
    -subj /CN=www.shop-portal.example \
    -addext subjectAltName=DNS:www.mall.example,DNS:www.shop.example,DNS:www.shop-portal.example 2>/dev/null
keytool -importcert -alias mall -file "$DIR/cert.pem" -keystore "$DIR/truststore.p12" \
    -storetype PKCS12 -storepass changeit -noprompt
