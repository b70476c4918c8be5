#!/bin/sh
# Installs MariaDB when it is missing, starts it on this machine, creates the database and the
# user that DataStoreConnection uses by default, and loads the schema.
set -e
cd "$(dirname "$0")"

if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start
fi

mariadb <<SQL
CREATE DATABASE IF NOT EXISTS scheduling;
CREATE USER IF NOT EXISTS 'scheduler'@'localhost' IDENTIFIED BY 'scheduler';
GRANT ALL PRIVILEGES ON scheduling.* TO 'scheduler'@'localhost';
SQL
mariadb scheduling < src/main/resources/schema.sql
