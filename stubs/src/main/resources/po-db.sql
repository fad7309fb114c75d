-- The sample PO database of the host stand-in: the lines of two purchase orders.
CREATE TABLE PO_ITEMS (
    PO_NUMBER VARCHAR(20) NOT NULL,
    PO_LINE INTEGER NOT NULL,
    ITEM_NO VARCHAR(20),
    DESCRIPTION VARCHAR(100),
    QUANTITY DECIMAL(10, 2),
    UNIT_PRICE DECIMAL(10, 2),
    PRIMARY KEY (PO_NUMBER, PO_LINE)
);

INSERT INTO PO_ITEMS VALUES
    ('PO-1001', 1, 'A-100', 'Steel bolt M8', 100, 0.50),
    ('PO-1001', 2, 'B-200', 'Hex nut M8', 100, 0.20),
    ('PO-1001', 3, 'C-300', 'Flat washer M8', 200, 0.10),
    ('PO-1001', 4, 'E-500', 'Lock washer M8', 50, 0.30),
    ('PO-2002', 1, 'A-100', 'Steel bolt M8', 40, 0.55),
    ('PO-2002', 2, 'D-400', 'Spring washer M6', 60, 0.15);
