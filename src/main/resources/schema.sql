-- Tables read and written by LoginHandler, SemesterHandler and WebformHandler.
-- The column order is the order their INSERT statements use.

CREATE TABLE IF NOT EXISTS users (
	username VARCHAR(255) NOT NULL PRIMARY KEY,
	password CHAR(64) NOT NULL -- SHA2(password, 256)
);

CREATE TABLE IF NOT EXISTS sessions (
	semester VARCHAR(255) NOT NULL PRIMARY KEY,
	session LONGBLOB,
	active TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS publishedassignments (
	assignment INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	semester VARCHAR(255) NOT NULL,
	username VARCHAR(255) NOT NULL,
	id VARCHAR(255) NOT NULL, -- the section id
	ta INT NOT NULL, -- 1 for a TA position, 0 for an LA position
	place INT NOT NULL, -- the position's order, from 0
	description TEXT,
	accept INT NOT NULL DEFAULT 0, -- 0 unseen, 1 rejected, otherwise accepted
	comment TEXT
);

CREATE TABLE IF NOT EXISTS finalizedassignments (
	assignment INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	semester VARCHAR(255) NOT NULL,
	username VARCHAR(255) NOT NULL,
	id VARCHAR(255) NOT NULL,
	ta INT NOT NULL,
	place INT NOT NULL,
	description TEXT
);

CREATE TABLE IF NOT EXISTS assistantsunavailables (
	semester VARCHAR(255) NOT NULL,
	username VARCHAR(255) NOT NULL,
	startDay INT NOT NULL,
	startTime TIME NOT NULL,
	endDay INT NOT NULL,
	endTime TIME NOT NULL,
	comment TEXT
);
